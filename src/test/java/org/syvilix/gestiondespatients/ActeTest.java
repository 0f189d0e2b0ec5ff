/*
 * Integration tests run through the REST API on the demo data. They check that creating an examen,
 * a batch of soins or a bon d'examen adds acte rows, and that the acte listings by service, period
 * and staff member include or omit them. Each test first reads the current acte count and then
 * expects a fixed increase, so the result does not depend on actes added elsewhere.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Soins, bons d'examen and examens each record the actes of the staff, which are then listed by
 * service, period and staff member.
 */
class ActeTest extends ApiTestSupport {

    /**
     * Used to move an acte's creation time straight in the table, outside the weekly window,
     * without going through the API.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The body of /actes/count is a bare number, so the JSON path is the root "$".
     */
    private long acteCount() throws Exception {
        return number(get("/actes/count"), "$");
    }


    @Test
    void examenRecordsAnActeForTheConsultationsMedecin() throws Exception {
        // The seeded bon filed for salle 3 supplies the bon, consultation and service ids that the
        // new examen points at.
        ResultActions seededBon = get("/bons_examens/filter?salle=3");
        long bonId = number(seededBon, "$[0].id");
        long consultationId = number(seededBon, "$[0].consultation.id");
        long serviceId = number(seededBon, "$[0].service.id");
        // This medecin is sent as the consultation's personnelMedical, so the new acte is expected
        // under this staff member in the period listings.
        long medecin = mireilleId();
        long before = acteCount();

        // The body nests the bon, its consultation with the medecin, and its service. The test
        // expects 201 and keeps the returned id for the checks that follow.
        long id = number(post("/examens", "{\"nom\": \"Hystéroscopie\", \"bonExamen\": {\"id\": " + bonId
                + ", \"consultation\": {\"id\": " + consultationId + ", \"personnelMedical\": {\"id\": " + medecin + "}}, "
                + "\"service\": {\"id\": " + serviceId + "}}}").andExpect(status().isCreated()), "$.id");

        get("/actes/count").andExpect(jsonPath("$").value(before + 1));
        get("/actes/" + serviceId + "/service").andExpect(jsonPath("$[*].observation", hasItem("Hystéroscopie")));
        get("/actes/Mensuel/" + serviceId + "/" + medecin + "/service").andExpect(status().isOk())
                .andExpect(jsonPath("$[*].observation", hasItem("Hystéroscopie")));
        // The same weekly URL is queried before and after the creation date is moved, so only the
        // date differs between the two answers.
        String hebdomadaire = "/actes/Hebdomadaire/" + serviceId + "/" + medecin + "/service";
        get(hebdomadaire).andExpect(jsonPath("$[*].observation", hasItem("Hystéroscopie")));
        // Matches every acte whose observation is Hystéroscopie and sets it to a fixed past date.
        // The weekly listing then finds none of them.
        jdbc.update("UPDATE acte SET date_creation = ? WHERE observation = ?", Date.valueOf("2023-01-07"), "Hystéroscopie");
        get(hebdomadaire).andExpect(jsonPath("$[?(@.observation == 'Hystéroscopie')]").isEmpty());
        // The acte belongs to the medecin, so the annual listing for the infirmier must not
        // contain it. An unknown service id such as 999999 answers 404.
        long infirmier = number(get("/personnels/filter?username=infirmier"), "$[0].id");
        get("/actes/Annuel/" + serviceId + "/" + infirmier + "/service")
                .andExpect(jsonPath("$[?(@.observation == 'Hystéroscopie')]").isEmpty());
        get("/actes/Mensuel/999999/" + medecin + "/service").andExpect(status().isNotFound());

        get("/examens/" + id).andExpect(jsonPath("$.nom").value("Hystéroscopie"))
                .andExpect(jsonPath("$.bonExamen").doesNotExist());
        // The body carries only nom. The response is expected to echo the new name.
        put("/examens/" + id, "{\"nom\": \"Hystéroscopie diagnostique\"}").andExpect(jsonPath("$.nom").value("Hystéroscopie diagnostique"));
        // After the delete answers 204, a read of the same id must answer 404.
        delete("/examens/" + id).andExpect(status().isNoContent());
        get("/examens/" + id).andExpect(status().isNotFound());
    }

    @Test
    void soinsShareOneFactureAndEachRecordsAnActe() throws Exception {
        // A JsonPath filter returns a list even for a single match, hence the .get(0) calls below.
        List<Object> vaccination = read(get("/types_soins"), "$[?(@.nom == 'Vaccination')].id");
        List<Object> pansement = read(get("/types_soins"), "$[?(@.nom == 'Pansement plaie')].id");
        long dossierId = hugoDossierId();
        long patientId = number(get("/dossiers_medicaux/" + dossierId), "$.patient.id");
        // The same dossier fragment, with its patient, is reused for both soins so they land on
        // one patient.
        String dossier = "\"dossierMedical\": {\"id\": " + dossierId + ", \"patient\": {\"id\": " + patientId + "}}";
        long factures = number(get("/factures/count"), "$");
        long before = acteCount();

        // Two soins posted as one array must give 201, two returned items, two new actes and
        // exactly one new facture. The checks on $[0] expect that new facture to be listed first.
        post("/soins", "[{\"observation\": \"Rappel\", \"typeSoin\": {\"id\": " + vaccination.get(0) + "}, " + dossier + "}, "
                + "{\"observation\": \"Plaie au bras\", \"typeSoin\": {\"id\": " + pansement.get(0) + "}, " + dossier + "}]")
                .andExpect(status().isCreated()).andExpect(jsonPath("$.length()").value(2));

        get("/actes/count").andExpect(jsonPath("$").value(before + 2));
        get("/factures/count").andExpect(jsonPath("$").value(factures + 1));
        get("/factures").andExpect(jsonPath("$[0].etat").value("NON_PAYEE"))
                .andExpect(jsonPath("$[0].montantTotal").value(3000.0))
                .andExpect(jsonPath("$[0].patient.username").value("hugo"));
    }

    /**
     * The file endpoint is expected to return exactly ten care names in a fixed order, checked at
     * the first and last positions.
     */
    @Test
    void soinsFileListsTheCareNames() throws Exception {
        get("/soins/file").andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(10))
                .andExpect(jsonPath("$[0]").value("Vaccination"))
                .andExpect(jsonPath("$[9]").value("Séances de physiothérapie"));
    }

    /**
     * A bon posted with two examens must add one acte per examen, so the count rises by 2.
     */
    @Test
    void bonExamenRecordsAnActePerExamen() throws Exception {
        ResultActions seededBon = get("/bons_examens/filter?salle=3");
        long bonId = number(seededBon, "$[0].id");
        long consultationId = number(seededBon, "$[0].consultation.id");
        long serviceId = number(seededBon, "$[0].service.id");
        long before = acteCount();

        long id = number(post("/bons_examens", "{\"salle\": \"5\", \"consultation\": {\"id\": " + consultationId + "}, "
                + "\"service\": {\"id\": " + serviceId + "}, \"examens\": [{\"nom\": \"Frottis\"}, {\"nom\": \"Biopsie\"}]}")
                .andExpect(status().isCreated()), "$.id");

        get("/actes/count").andExpect(jsonPath("$").value(before + 2));
        get("/actes/" + serviceId + "/service").andExpect(jsonPath("$[*].observation", hasItem("Biopsie")));
        get("/bons_examens/" + id).andExpect(jsonPath("$.examens.length()").value(2));
    }
}
