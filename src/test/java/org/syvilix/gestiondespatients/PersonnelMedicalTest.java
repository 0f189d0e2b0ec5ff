/*
 * Checks that the personnel endpoint rejects a body without a username or without a role before
 * anything is stored. Creating and deleting staff moves the per-role count. The password given on
 * create or update is the one that logs in, and it is not echoed in the response.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class PersonnelMedicalTest extends ApiTestSupport {

    @Test
    void personnelIsValidatedBeforeItIsStored() throws Exception {
        // The role is taken from the seeded caissier, so the new member joins an existing role.
        long roleId = number(get("/personnels/filter?username=caissier"), "$[0].role.id");
        long before = number(get("/personnels/count"), "$");

        // Each missing field gives 400 with its own reason text. The count check after both posts
        // shows that neither invalid body was stored.
        post("/personnels", "{\"prenom\": \"Sans nom\", \"role\": {\"id\": " + roleId + "}}")
                .andExpect(status().isBadRequest())
                .andExpect(status().reason("Le username du personnel médical est requis"));
        post("/personnels", "{\"nom\": \"Sans rôle\"}")
                .andExpect(status().isBadRequest())
                .andExpect(status().reason("Le rôle du personnel médical est requis"));
        get("/personnels/count").andExpect(jsonPath("$").value(before));

        // With garnier added, the caissier role counts 2, so it held one member before; the delete
        // brings it back to 1.
        long id = number(post("/personnels", "{\"nom\": \"Garnier\", \"username\": \"garnier\", \"motDePasse\": \"garnier1234\", "
                + "\"role\": {\"id\": " + roleId + "}}").andExpect(status().isCreated()), "$.id");
        get("/personnels/count/" + roleId).andExpect(jsonPath("$").value(2));
        delete("/personnels/" + id).andExpect(status().isNoContent());
        get("/personnels/count/" + roleId).andExpect(jsonPath("$").value(1));
    }

    @Test
    void personnelLogsInWithThePasswordItIsCreatedOrUpdatedWith() throws Exception {
        long roleId = number(get("/personnels/filter?username=mireille"), "$[0].role.id");
        String paul = "{\"nom\": \"Nze\", \"username\": \"paul\", \"motDePasse\": \"paul1234\", \"role\": {\"id\": " + roleId + "}}";
        // motDePasse must be absent from the create response, and the password that was sent is
        // the one login accepts.
        long id = number(post("/personnels", paul).andExpect(jsonPath("$.motDePasse").doesNotExist()), "$.id");
        login("paul", "paul1234").andExpect(status().isOk());

        // The PUT resends the same body with only the password changed, and the new password then
        // logs in.
        put("/personnels/" + id, paul.replace("paul1234", "paul5678")).andExpect(jsonPath("$.motDePasse").doesNotExist());
        login("paul", "paul5678").andExpect(status().isOk());
    }

    @Test
    void consultationsAndRdvOfAMedecin() throws Exception {
        // mireille's rdv list gives patients as name strings. An unknown personnel id gives 404 on
        // both lists.
        long id = mireilleId();
        get("/personnels/" + id + "/consultations").andExpect(jsonPath("$[*].diagnostic", hasItem("Paludisme")));
        get("/personnels/" + id + "/rdv").andExpect(jsonPath("$[*].patient", hasItem("Jean Dubois")));
        get("/personnels/999999/rdv").andExpect(status().isNotFound());
        get("/personnels/999999/consultations").andExpect(status().isNotFound());
    }
}
