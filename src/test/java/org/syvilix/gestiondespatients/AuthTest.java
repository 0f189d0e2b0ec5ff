/*
 * Logs in over the API with seeded staff credentials and checks that the returned bearer token
 * opens a protected endpoint. A wrong password, no Authorization header, or HTTP Basic credentials
 * each get 401. The login, mvc and request helpers come from ApiTestSupport, so each test only
 * composes calls and asserts on status and JSON.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.hasItems;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class AuthTest extends ApiTestSupport {

    @Test
    void seededStaffLogsInAndItsTokenOpensTheApi() throws Exception {
        // The login response carries the user with its role but must not echo motDePasse; the body
        // is kept so the token can be read from it.
        String body = login("mireille", "mireille1234")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.user.username").value("mireille"))
                .andExpect(jsonPath("$.user.role.nom").value("Medecin"))
                .andExpect(jsonPath("$.user.motDePasse").doesNotExist())
                .andReturn().getResponse().getContentAsString();
        String token = JsonPath.read(body, "$.token");

        // The token goes in the Authorization header after the Bearer prefix, and the dossier list
        // must include the seeded patients hugo and emma.
        mvc.perform(MockMvcRequestBuilders.get("/dossiers_medicaux").header(HttpHeaders.AUTHORIZATION, "Bearer " + token))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].patient.username", hasItems("hugo", "emma")));
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        // Passwords are checked per user: mireille's valid password is refused for odile.
        login("odile", "mireille1234").andExpect(status().isUnauthorized());
    }

    @Test
    void apiWithoutTokenIsRefused() throws Exception {
        mvc.perform(MockMvcRequestBuilders.get("/dossiers_medicaux")).andExpect(status().isUnauthorized());
        // Basic credentials are refused on the same kind of endpoint, so Basic auth does not stand
        // in for the bearer token.
        mvc.perform(MockMvcRequestBuilders.get("/patients").with(httpBasic("odile", "odile1234")))
                .andExpect(status().isUnauthorized());
    }
}
