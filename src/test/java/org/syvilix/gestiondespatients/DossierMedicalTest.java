/*
 * Exercises dossiers médicaux over the REST API. A patient posted to /patients opens a dossier of
 * its own. A dossier can be created, updated with antecedents and deleted. The per-dossier lists
 * of consultations, ordonnances, soins and bons d'examen are read against hugo's seeded data.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class DossierMedicalTest extends ApiTestSupport {

    @Test
    void dossierIsCreatedReadUpdatedAndDeleted() throws Exception {
        // Posting the patient alone opens exactly one dossier for it. That dossier is deleted
        // before a new one is posted explicitly for the same patient.
        long patientId = number(post("/patients", "{\"nom\": \"Lefèvre\", \"prenom\": \"Anne\", \"sexe\": \"F\"}"), "$.id");
        long openedWithPatient = number(get("/dossiers_medicaux/filter?patient.id=" + patientId)
                .andExpect(jsonPath("$.length()").value(1)), "$[0].id");
        delete("/dossiers_medicaux/" + openedWithPatient).andExpect(status().isNoContent());
        get("/dossiers_medicaux/" + openedWithPatient).andExpect(status().isNotFound());

        long id = number(post("/dossiers_medicaux", "{\"groupeSanguin\": \"O +\", \"patient\": {\"id\": " + patientId + "}}")
                .andExpect(status().isCreated()), "$.id");
        get("/dossiers_medicaux/" + id).andExpect(status().isOk()).andExpect(jsonPath("$.groupeSanguin").value("O +"));
        get("/dossiers_medicaux/" + id + "/patient").andExpect(jsonPath("$.nom").value("Lefèvre"));

        // The PUT carries antecedents inline. They become readable both through the dossier's
        // antecedents list and through the patient's dossier, with their type kept as ALLERGIE.
        put("/dossiers_medicaux/" + id, "{\"groupeSanguin\": \"O -\", \"electrophorese\": \"AS\", "
                + "\"antecedents\": [{\"nom\": \"Asthme\", \"type\": \"ALLERGIE\"}]}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.groupeSanguin").value("O -"));
        get("/dossiers_medicaux/" + id + "/antecedents")
                .andExpect(jsonPath("$[0].nom").value("Asthme")).andExpect(jsonPath("$[0].type").value("ALLERGIE"));
        get("/patients/" + patientId + "/dossier_medical").andExpect(jsonPath("$.antecedents[0].nom").value("Asthme"));

        delete("/dossiers_medicaux/" + id).andExpect(status().isNoContent());
        get("/dossiers_medicaux/" + id).andExpect(status().isNotFound());
        // Deleting an id that is already gone gives 404, not 204.
        delete("/dossiers_medicaux/" + id).andExpect(status().isNotFound());
    }

    @Test
    void consultationsListOnlyFinishedOnesEvenBesideOneWithoutEtat() throws Exception {
        long dossierId = hugoDossierId();
        long patientId = number(get("/dossiers_medicaux/" + dossierId), "$.patient.id");
        // A consultation posted without etat is added to hugo's dossier. The consultations list
        // must still hold only TERMINEE entries, so the one without etat is left out, while the
        // seeded Paludisme one stays in. The ordonnances list must hold no null entries.
        post("/consultations", "{\"prix\": 5000, \"dossierMedical\": {\"id\": " + dossierId
                + ", \"patient\": {\"id\": " + patientId + "}}}").andExpect(status().isCreated());

        get("/dossiers_medicaux/" + dossierId + "/consultations").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].etat", everyItem(is("TERMINEE"))))
                .andExpect(jsonPath("$[*].diagnostic", hasItem("Paludisme")));
        get("/dossiers_medicaux/" + dossierId + "/ordonnances").andExpect(status().isOk())
                .andExpect(jsonPath("$", not(hasItem(nullValue()))));
        get("/dossiers_medicaux/999999/consultations").andExpect(status().isNotFound());
    }

    @Test
    void soinsAndBonsExamensOfTheDossier() throws Exception {
        // The soins list gives the patient as the name string "Girard Hugo" rather than a nested
        // object. It must include the seeded Vaccination soin.
        long dossierId = hugoDossierId();
        get("/dossiers_medicaux/" + dossierId + "/soins")
                .andExpect(jsonPath("$[*].typeSoin.nom", hasItem("Vaccination")))
                .andExpect(jsonPath("$[*].patient", everyItem(is("Girard Hugo"))));
        get("/dossiers_medicaux/" + dossierId + "/bon_examens")
                .andExpect(jsonPath("$[*].renseignementClinique", hasItem("Démangeaison")));
    }
}
