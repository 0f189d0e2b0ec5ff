/*
 * Creates a patient and checks that its dossier is reachable through it. Also checks that the sexe
 * statistics agree with the filter endpoint.
 */
package org.syvilix.gestiondespatients;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;

import org.junit.jupiter.api.Test;

class PatientTest extends ApiTestSupport {

    @Test
    void createdPatientGetsItsDossierMedical() throws Exception {
        // The dossier is read back through the patient path and must point to luc. An unknown
        // patient id gives 404.
        long id = number(post("/patients", "{\"nom\": \"Mercier\", \"prenom\": \"Luc\", \"sexe\": \"M\", \"username\": \"luc\"}")
                .andExpect(status().isCreated()), "$.id");
        get("/patients/" + id + "/dossier_medical").andExpect(status().isOk())
                .andExpect(jsonPath("$.patient.username").value("luc"));
        get("/patients/999999/dossier_medical").andExpect(status().isNotFound());
    }

    @Test
    void statsCountPatientsBySexe() throws Exception {
        // Both lists are read just before the stats, so the F and M counts must match whatever
        // patients other tests have added.
        List<Object> femmes = read(get("/patients/filter?sexe=F"), "$");
        List<Object> hommes = read(get("/patients/filter?sexe=M"), "$");
        get("/patients/stats/sexe").andExpect(status().isOk())
                .andExpect(jsonPath("$.F").value(femmes.size()))
                .andExpect(jsonPath("$.M").value(hommes.size()));
    }
}
