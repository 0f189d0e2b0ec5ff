/*
 * Drives rendez-vous through the REST API and calls the cancelling scheduler directly, so the test
 * does not wait for its schedule. rdvAt places each rendez-vous at local midnight a chosen number
 * of days from today. The today count and the past and future checks are tested on that placement.
 */
package org.syvilix.gestiondespatients;

import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.syvilix.gestiondespatients.utils.RdvScheduler;

class RdvTest extends ApiTestSupport {

    /**
     * The scheduler bean is injected so that a single pass of its check can be run on demand.
     */
    @Autowired
    private RdvScheduler rdvScheduler;

    /** A rendez-vous for mireille at the start of the day that is the given number of days from today. */
    private long rdvAt(String patient, int days) throws Exception {
        // The date is sent as epoch milliseconds at local midnight in the system zone. For 0 days
        // this is the first millisecond of today, the edge case the today count must include.
        long date = LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return number(post("/rdv", "{\"patient\": \"" + patient + "\", \"date\": " + date + ", \"heure\": \"00h00\", "
                + "\"etat\": \"EN_ATTENTE\", \"personnelMedical\": {\"id\": " + mireilleId() + "}}")
                .andExpect(status().isCreated()), "$.id");
    }

    @Test
    void rdvIsCreatedReadUpdatedAndDeleted() throws Exception {
        long id = rdvAt("Louis Morel", 3);
        get("/rdv/" + id).andExpect(jsonPath("$.patient").value("Louis Morel"));
        get("/rdv/" + id + "/personnel").andExpect(jsonPath("$.username").value("mireille"));
        // The PUT sends no date or personnel and moves the rdv to EN_COURS. The etatOperation
        // filter must return only EN_COURS rows, this one among them. The id is cast to int
        // because JsonPath reads small JSON numbers as Integer.
        put("/rdv/" + id, "{\"patient\": \"Louis Morel\", \"heure\": \"9h00\", \"etat\": \"EN_COURS\"}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.heure").value("9h00"));
        get("/rdv/filter?etatOperation=EN_COURS")
                .andExpect(jsonPath("$[*].etat", everyItem(is("EN_COURS"))))
                .andExpect(jsonPath("$[*].id", hasItem((int) id)));
        delete("/rdv/" + id).andExpect(status().isNoContent());
        get("/rdv/" + id).andExpect(status().isNotFound());
    }

    @Test
    void todayCountIncludesARdvAtMidnight() throws Exception {
        // The count is read first so the check holds whatever rdv exist today. One rdv today and
        // one tomorrow must raise the count by exactly one.
        long before = number(get("/rdv/today/count"), "$");
        rdvAt("Chloé Blanc", 0);
        rdvAt("Hors du jour", 1);
        get("/rdv/today/count").andExpect(jsonPath("$").value(before + 1));
    }

    @Test
    void schedulerCancelsOnlyPastWaitingRdv() throws Exception {
        // One scheduler pass must set yesterday's EN_ATTENTE rdv to ANNULEE and leave tomorrow's
        // as EN_ATTENTE.
        long past = rdvAt("Passé", -1);
        long future = rdvAt("Futur", 1);
        rdvScheduler.checkAndCancelAppointments();
        get("/rdv/" + past).andExpect(jsonPath("$.etat").value("ANNULEE"));
        get("/rdv/" + future).andExpect(jsonPath("$.etat").value("EN_ATTENTE"));
    }
}
