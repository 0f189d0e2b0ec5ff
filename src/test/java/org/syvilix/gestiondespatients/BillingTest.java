/*
 * Drives the billing flow through the REST API against the seeded data. Creating a consultation,
 * hospitalisation or soin must produce a facture, and setting a facture to PAYEE must produce
 * exactly one reçu. Tests read ids out of responses with number and read and feed them into the
 * next request, so each step depends on the one before it. Several tests add rows to the shared
 * data, so counts are compared as deltas and not as absolute values.
 */
package org.syvilix.gestiondespatients;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Consultations and hospitalisations issue their facture; paying a facture issues its reçu. Each
 * delete removes the row even where a parent cascades to it.
 */
class BillingTest extends ApiTestSupport {

    /**
     * Builds a consultation body for a dossier with mireille as its personnel. The patient id is
     * looked up from the dossier first, so the consultation names the same patient as its dossier.
     * The price is fixed at 12000, which the facture test expects back as its total.
     */
    private String consultationFor(long dossierId, String etat) throws Exception {
        long patientId = number(get("/dossiers_medicaux/" + dossierId), "$.patient.id");
        return "{\"prix\": 12000, \"etat\": \"" + etat + "\", \"dossierMedical\": {\"id\": " + dossierId
                + ", \"patient\": {\"id\": " + patientId + "}}, \"personnelMedical\": {\"id\": " + mireilleId() + "}}";
    }

    @Test
    void consultationIssuesAnUnpaidFactureForItsPrice() throws Exception {
        // The new consultation's id finds its facture through the filter endpoint. Exactly one
        // facture is expected: unpaid, billed to hugo, with the 12000 price as its total.
        long id = number(post("/consultations", consultationFor(hugoDossierId(), "EN_COURS"))
                .andExpect(status().isCreated()), "$.id");
        get("/consultations/" + id).andExpect(jsonPath("$.etat").value("EN_COURS"));
        get("/factures/filter?consultation.id=" + id)
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].etat").value("NON_PAYEE"))
                .andExpect(jsonPath("$[0].montantTotal").value(12000.0))
                .andExpect(jsonPath("$[0].patient.username").value("hugo"));
        get("/personnels/" + mireilleId() + "/consultations").andExpect(jsonPath("$[?(@.id == " + id + ")]").isNotEmpty());
    }

    @Test
    void todayCountsIncludeAConsultationCreatedNow() throws Exception {
        // Counts are read before the insert and compared as before plus one, since other tests may
        // already have added consultations today. The three endpoints give today's total, today's
        // EN_ATTENTE count and the EN_ATTENTE count over all days.
        long today = number(get("/consultations/today/count"), "$");
        long enAttente = number(get("/consultations/today/en_attente/count"), "$");
        long allEnAttente = number(get("/consultations/count/EN_ATTENTE"), "$");
        post("/consultations", consultationFor(hugoDossierId(), "EN_ATTENTE")).andExpect(status().isCreated());
        get("/consultations/today/count").andExpect(jsonPath("$").value(today + 1));
        get("/consultations/today/en_attente/count").andExpect(jsonPath("$").value(enAttente + 1));
        get("/consultations/count/EN_ATTENTE").andExpect(jsonPath("$").value(allEnAttente + 1));
    }

    @Test
    void payingTheSeededFactureIssuesItsRecu() throws Exception {
        // The seeded facture is found through the diagnostic of its consultation. It links both to
        // that consultation and to a bon d'examen in room 3.
        long id = number(get("/factures/filter?consultation.diagnostic=Paludisme"), "$[0].id");
        get("/factures/" + id + "/consultation").andExpect(jsonPath("$.diagnostic").value("Paludisme"));
        get("/factures/" + id + "/bon_examen").andExpect(jsonPath("$.salle").value("3"));

        // Paying in full means PAYEE with a 13000 total and nothing left to pay. This must issue
        // one reçu for 13000 whose motif names the consultation's service.
        put("/factures/" + id, "{\"etat\": \"PAYEE\", \"montantTotal\": 13000, \"resteAPayer\": 0}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.etat").value("PAYEE"));
        long recuId = number(get("/recus/filter?facture.id=" + id)
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].montant").value(13000.0))
                .andExpect(jsonPath("$[0].motif").value("Consultation en Gynécologie")), "$[0].id");
        get("/recus/" + recuId + "/patient").andExpect(jsonPath("$.username").value("hugo"));

        // Repeating PAYEE leaves the reçu count at one, so a repeated payment does not issue a
        // second reçu.
        put("/factures/" + id, "{\"etat\": \"PAYEE\"}").andExpect(status().isOk());
        get("/recus/filter?facture.id=" + id).andExpect(jsonPath("$.length()").value(1));
        // An unknown id gives 404, even with an empty body.
        put("/factures/999999", "{}").andExpect(status().isNotFound());
    }

    @Test
    void facturesAreCountedByEtat() throws Exception {
        // The overall count must equal the sum over PAYEE, NON_PAYEE and PAYEE_EN_PARTIE, so no
        // facture in the data has any other etat. An unknown etat in the path gives 400.
        long payees = number(get("/factures/count/PAYEE"), "$");
        long nonPayees = number(get("/factures/count/NON_PAYEE"), "$");
        get("/factures/count").andExpect(jsonPath("$").value(payees + nonPayees + number(get("/factures/count/PAYEE_EN_PARTIE"), "$")));
        get("/factures/count/INCONNU").andExpect(status().isBadRequest());
    }

    @Test
    void hospitalisationIssuesAFactureForTheRoomAndIsUpdatedAndDeleted() throws Exception {
        long chambreId = number(get("/chambres"), "$[0].id");
        // The facture total is prixChambre alone. With nbJour 3 and 25000 for the room, the
        // expected total is 25000, not 75000.
        long id = number(post("/hospitalisations", "{\"observation\": \"Paludisme grave\", \"prixChambre\": 25000, "
                + "\"nbJour\": 3, \"chambre\": {\"id\": " + chambreId + "}}").andExpect(status().isCreated()), "$.id");
        get("/factures/filter?hospitalisation.id=" + id)
                .andExpect(jsonPath("$[0].etat").value("NON_PAYEE"))
                .andExpect(jsonPath("$[0].montantTotal").value(25000.0));

        get("/hospitalisations/" + id).andExpect(jsonPath("$.chambre.id").value(chambreId));
        // The update sets nbJour to 4 without resending the chambre. The delete then removes the
        // hospitalisation and its facture, and the filter shows an empty list.
        put("/hospitalisations/" + id, "{\"observation\": \"Sortie\", \"prixChambre\": 25000, \"nbJour\": 4}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.nbJour").value(4));
        delete("/hospitalisations/" + id).andExpect(status().isNoContent());
        get("/hospitalisations/" + id).andExpect(status().isNotFound());
        get("/factures/filter?hospitalisation.id=" + id).andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void hospitalisationFactureIsPaidThenItsRecuAndItAreDeleted() throws Exception {
        long chambreId = number(get("/chambres"), "$[0].id");
        // Only prixChambre and the room are posted; the facture is then found through the
        // hospitalisation id.
        long hospitalisationId = number(post("/hospitalisations", "{\"prixChambre\": 75000, \"chambre\": {\"id\": "
                + chambreId + "}}").andExpect(status().isCreated()), "$.id");
        long id = number(get("/factures/filter?hospitalisation.id=" + hospitalisationId), "$[0].id");

        put("/factures/" + id, "{\"etat\": \"PAYEE\", \"montantTotal\": 75000, \"resteAPayer\": 0}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.etat").value("PAYEE"));
        long recuId = number(get("/recus/filter?facture.id=" + id)
                .andExpect(jsonPath("$[0].montant").value(75000.0)), "$[0].id");

        // The reçu is deleted before the facture. The hospitalisation still reads afterwards, so
        // removing a facture leaves the stay it bills.
        delete("/recus/" + recuId).andExpect(status().isNoContent());
        get("/recus/" + recuId).andExpect(status().isNotFound());
        delete("/factures/" + id).andExpect(status().isNoContent());
        get("/factures/" + id).andExpect(status().isNotFound());
        get("/hospitalisations/" + hospitalisationId).andExpect(status().isOk());
    }

    @Test
    void soinOnItsFactureIsDeleted() throws Exception {
        // /soins takes and returns a JSON array, so the id is read from the first element.
        long id = number(post("/soins", "[{\"observation\": \"Pansement\", \"dossierMedical\": {\"id\": " + hugoDossierId() + "}}]")
                .andExpect(status().isCreated()), "$[0].id");
        delete("/soins/" + id).andExpect(status().isNoContent());
        get("/soins/" + id).andExpect(status().isNotFound());
    }

    @Test
    void soinKeepsItsFactureWhenUpdated() throws Exception {
        // The filter expression yields a list of ids; its first entry is the seeded Vaccination
        // type.
        List<Object> vaccination = read(get("/types_soins"), "$[?(@.nom == 'Vaccination')].id");
        String soin = "{\"observation\": \"Rappel\", \"typeSoin\": {\"id\": " + vaccination.get(0) + "}, "
                + "\"dossierMedical\": {\"id\": " + hugoDossierId() + "}}";
        long id = number(post("/soins", "[" + soin + "]"), "$[0].id");
        // The PUT resends the whole soin with only the observation changed. Its facture must still
        // total 2000 afterwards.
        put("/soins/" + id, soin.replace("Rappel", "Contrôle")).andExpect(jsonPath("$.observation").value("Contrôle"));
        get("/factures/filter?soins.id=" + id).andExpect(jsonPath("$[0].montantTotal").value(2000.0));
    }

    @Test
    void consultationIsDeletedWithItsFacture() throws Exception {
        // Deleting the consultation also removes the facture found through it, so that facture's
        // id then reads 404.
        long id = number(post("/consultations", consultationFor(hugoDossierId(), "EN_ATTENTE")), "$.id");
        long factureId = number(get("/factures/filter?consultation.id=" + id), "$[0].id");
        delete("/consultations/" + id).andExpect(status().isNoContent());
        get("/consultations/" + id).andExpect(status().isNotFound());
        get("/factures/" + factureId).andExpect(status().isNotFound());
    }

    @Test
    void recuIsCreatedReadUpdatedAndDeleted() throws Exception {
        long id = number(post("/recus", "{\"montant\": 5000, \"motif\": \"Soin\", \"lieu\": \"Caisse\"}")
                .andExpect(status().isCreated()), "$.id");
        get("/recus/" + id).andExpect(jsonPath("$.motif").value("Soin"));
        // A PUT carrying only montant is accepted and returns the new amount, read back as 6000.0.
        put("/recus/" + id, "{\"montant\": 6000}").andExpect(status().isOk()).andExpect(jsonPath("$.montant").value(6000.0));
        delete("/recus/" + id).andExpect(status().isNoContent());
        get("/recus/" + id).andExpect(status().isNotFound());
    }
}
