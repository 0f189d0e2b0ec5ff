package org.syvilix.gestiondespatients;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the whole application with its demo data and calls it as staff logged in as odile, the
 * Admin, with the token that POST /auth/login hands out.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    private static String token;

    @Autowired
    protected MockMvc mvc;

    protected String token() throws Exception {
        if (token == null) {
            String body = login("odile", "odile1234")
                    .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
            token = JsonPath.read(body, "$.token");
        }
        return token;
    }

    /** POST /auth/login with HTTP Basic, as staff log in for a token. */
    protected ResultActions login(String username, String password) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post("/auth/login").with(httpBasic(username, password)));
    }

    protected ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token()));
    }

    protected ResultActions get(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    protected ResultActions post(String url, String json) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected ResultActions put(String url, String json) throws Exception {
        return call(MockMvcRequestBuilders.put(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected ResultActions delete(String url) throws Exception {
        return call(MockMvcRequestBuilders.delete(url));
    }

    /** Reads a value out of the JSON body of a call. */
    protected static <T> T read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }

    /** Reads a number, such as an id, out of the JSON body of a call. */
    protected static long number(ResultActions result, String path) throws Exception {
        return ((Number) read(result, path)).longValue();
    }

    /** The id of the seeded dossier médical of Hugo Girard. */
    protected long hugoDossierId() throws Exception {
        return number(get("/dossiers_medicaux/filter?patient.username=hugo"), "$[0].id");
    }

    /** The id of the seeded account of mireille, the Medecin of the Gynécologie service. */
    protected long mireilleId() throws Exception {
        return number(get("/personnels/filter?username=mireille"), "$[0].id");
    }
}
