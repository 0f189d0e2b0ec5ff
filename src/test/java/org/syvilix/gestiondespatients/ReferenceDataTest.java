/*
 * Runs one create, read, list, update and delete sequence through crud against each reference-data
 * endpoint. Each call supplies a create body, an update body and a field whose value must change
 * between them. Amount fields such as prix come back as decimals and are compared as 25000.0,
 * while taux is compared as an integer. typesExamens adds a lookup by service after its crud run.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/**
 * Create, read, update and delete of the records that the others refer to.
 */
class ReferenceDataTest extends ApiTestSupport {

    /**
     * Posts created, checks that the field reads back as first, puts updated, checks that the
     * field now reads as second, then deletes the record; an unknown id gets 404.
     */
    private void crud(String path, String created, String updated, String field, Object first, Object second) throws Exception {
        // The id from the create response drives every later call, and the list endpoint must
        // include it.
        long id = number(post(path, created).andExpect(status().isCreated())
                .andExpect(jsonPath("$." + field).value(first)), "$.id");
        get(path + "/" + id).andExpect(status().isOk()).andExpect(jsonPath("$." + field).value(first));
        get(path).andExpect(jsonPath("$[*].id", hasItem((int) id)));
        // The update is checked in the PUT response and again on a fresh read, so a value that is
        // echoed but not stored fails.
        put(path + "/" + id, updated).andExpect(status().isOk()).andExpect(jsonPath("$." + field).value(second));
        get(path + "/" + id).andExpect(jsonPath("$." + field).value(second));
        // After the delete, GET, PUT and DELETE on the same id must each give 404.
        delete(path + "/" + id).andExpect(status().isNoContent());
        get(path + "/" + id).andExpect(status().isNotFound());
        put(path + "/" + id, updated).andExpect(status().isNotFound());
        delete(path + "/" + id).andExpect(status().isNotFound());
    }

    @Test
    void typesSoins() throws Exception {
        // The update body holds only nom, and the PUT must still succeed and return it.
        crud("/types_soins", "{\"nom\": \"Perfusion\", \"prix\": 3000}", "{\"nom\": \"Perfusion IV\"}", "nom", "Perfusion", "Perfusion IV");
    }

    @Test
    void antecedents() throws Exception {
        crud("/antecedents", "{\"nom\": \"Diabète\", \"type\": \"FAMILIAL\"}", "{\"nom\": \"Diabète type 2\"}", "nom", "Diabète", "Diabète type 2");
    }

    @Test
    void chambres() throws Exception {
        // The chambre update resends every field and changes only prix, from 25000 to 30000.
        crud("/chambres", "{\"nom\": \"D\", \"numero\": \"02\", \"type\": \"Standard\", \"nbLit\": 2, \"prix\": 25000}",
                "{\"nom\": \"D\", \"numero\": \"02\", \"type\": \"Standard\", \"nbLit\": 2, \"prix\": 30000}", "prix", 25000.0, 30000.0);
    }

    @Test
    void services() throws Exception {
        crud("/services", "{\"nom\": \"Dermatologie\", \"prixConsultation\": 15000}",
                "{\"nom\": \"Dermatologie\", \"prixConsultation\": 18000}", "prixConsultation", 15000.0, 18000.0);
    }

    @Test
    void typesExamens() throws Exception {
        crud("/types_examens", "{\"nom\": \"Mammographie\", \"service\": \"Gynécologie\", \"prix\": 20000}",
                "{\"nom\": \"Mammographie bilatérale\"}", "nom", "Mammographie", "Mammographie bilatérale");
        // These posts come after the crud record is deleted. contains requires the Cardiologie
        // list to be exactly Électrocardiogramme, so the Gynécologie entry must be excluded by the
        // service name in the path.
        post("/types_examens", "{\"nom\": \"Électrocardiogramme\", \"service\": \"Cardiologie\"}");
        post("/types_examens", "{\"nom\": \"Échographie\", \"service\": \"Gynécologie\"}");
        get("/types_examens/Cardiologie/service").andExpect(jsonPath("$[*].nom", contains("Électrocardiogramme")));
    }

    @Test
    void symptomes() throws Exception {
        crud("/symptomes", "{\"observation\": \"Fièvre\"}", "{\"observation\": \"Fièvre persistante\"}", "observation", "Fièvre", "Fièvre persistante");
    }

    @Test
    void assurances() throws Exception {
        // taux is sent and compared as the whole numbers 2 and 5.
        crud("/assurances", "{\"nom\": \"Ogar\", \"description\": \"Assurance santé\", \"image\": \"ogar.png\", \"taux\": 2}",
                "{\"nom\": \"Ogar\", \"description\": \"Assurance santé\", \"image\": \"ogar.png\", \"taux\": 5}", "taux", 2, 5);
    }
}
