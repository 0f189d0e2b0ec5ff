/*
 * Calls Utils.getByFilters directly on repositories with plain, dotted and enum keys, and checks
 * one facture total over HTTP. Also checks the DateHelper bounds of a day, weekend, month and
 * year. The date tests start from a calendar at 14:30:15.321, so every bound must clear hours down
 * to milliseconds. Expected values are midnights built in the default time zone.
 */
package org.syvilix.gestiondespatients;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.repository.DossierMedicalRepository;
import org.syvilix.gestiondespatients.repository.FactureRepository;
import org.syvilix.gestiondespatients.repository.PatientRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.utils.DateHelper;
import org.syvilix.gestiondespatients.utils.Utils;

/**
 * The rules that the jobs rest on: filters, facture totals and period bounds.
 */
class RulesTest extends ApiTestSupport {

    /**
     * The repositories are injected so that getByFilters can be called with them without going
     * through a controller.
     */
    @Autowired
    private PatientRepository patientRepository;
    @Autowired
    private DossierMedicalRepository dossierMedicalRepository;
    @Autowired
    private FactureRepository factureRepository;

    @Test
    void filtersMatchPlainNestedAndEnumKeys() {
        // A plain key matches a field: prenom Emma finds only the seeded emma.
        List<Patient> patients = Utils.getByFilters(Map.of("prenom", "Emma"), patientRepository);
        assertThat(patients).extracting(Patient::getUsername).containsExactly("emma");

        // A dotted key follows a relation: patient.username selects dossiers by their patient.
        // emma has exactly one, with group AB +.
        List<DossierMedical> dossiers = Utils.getByFilters(Map.of("patient.username", "emma"), dossierMedicalRepository);
        assertThat(dossiers).extracting(DossierMedical::getGroupeSanguin).containsExactly("AB +");

        // The key etatFacture is matched by name against the facture's etat enum, and every
        // returned facture must carry that etat.
        List<Facture> payees = Utils.getByFilters(Map.of("etatFacture", "PAYEE"), factureRepository);
        assertThat(payees).isNotEmpty().allMatch(facture -> facture.getEtat() == EtatFacture.PAYEE);
        List<Facture> nonPayees = Utils.getByFilters(Map.of("etatFacture", "NON_PAYEE"), factureRepository);
        assertThat(nonPayees).allMatch(facture -> facture.getEtat() == EtatFacture.NON_PAYEE);

        // A value outside EtatFacture is not ignored; it raises an error that names both the enum
        // and the value.
        assertThatThrownBy(() -> Utils.getByFilters(Map.of("etatFacture", "REGLEE"), factureRepository))
                .hasMessageContaining("Invalid value for enum EtatFacture: REGLEE");
    }

    /**
     * The recomputation is checked on two fields: the patient's part must also come out at the
     * full 13000.
     */
    @Test
    void seededFactureTotalsAreRecomputedOnLoad() throws Exception {
        // Seeded with no montantTotal: consultation 10000 plus soins of 2000 and 1000.
        get("/factures/filter?consultation.diagnostic=Paludisme")
                .andExpect(jsonPath("$[0].montantTotal").value(13000.0))
                .andExpect(jsonPath("$[0].partPayeePatient").value(13000.0));
    }

    /**
     * Builds a moment inside the day at 14:30:15.321, so a bound that left the hour, minute,
     * second or millisecond unset would not match. Months are zero-based, hence the Calendar
     * constants at the call sites.
     */
    private static Calendar at(int year, int month, int day) {
        Calendar cal = new GregorianCalendar(year, month, day, 14, 30, 15);
        cal.set(Calendar.MILLISECOND, 321);
        return cal;
    }

    /**
     * Midnight of the given day minus one millisecond, that is 23:59:59.999 on the day before. It
     * is the expected inclusive end of a period.
     */
    private static Date lastMillisecondBefore(int year, int month, int day) {
        return new Date(new GregorianCalendar(year, month, day).getTimeInMillis() - 1);
    }

    @Test
    void dayStartsAndEndsToTheMillisecond() {
        // For 6 March 2024 the start is 00:00:00.000 and the end 23:59:59.999, both on that day.
        assertThat(DateHelper.getStartOfDay(at(2024, Calendar.MARCH, 6)))
                .isEqualTo(new GregorianCalendar(2024, Calendar.MARCH, 6).getTime());
        assertThat(DateHelper.getEndOfDay(at(2024, Calendar.MARCH, 6)))
                .isEqualTo(lastMillisecondBefore(2024, Calendar.MARCH, 7));
    }

    @Test
    void weekendMonthAndYearBounds() {
        // 6 March 2024 is a Wednesday: its weekend is the 9th and 10th.
        assertThat(DateHelper.getStartOfWeekend(at(2024, Calendar.MARCH, 6)))
                .isEqualTo(new GregorianCalendar(2024, Calendar.MARCH, 9).getTime());
        // The weekend ends on Sunday the 10th at 23:59:59.999.
        assertThat(DateHelper.getEndOfWeekend(at(2024, Calendar.MARCH, 6)))
                .isEqualTo(lastMillisecondBefore(2024, Calendar.MARCH, 11));
        assertThat(DateHelper.getStartOfMonth(at(2024, Calendar.FEBRUARY, 14)))
                .isEqualTo(new GregorianCalendar(2024, Calendar.FEBRUARY, 1).getTime());
        // 2024 is a leap year, so February ends on the 29th at 23:59:59.999, expressed as one
        // millisecond before 1 March.
        assertThat(DateHelper.getEndOfMonth(at(2024, Calendar.FEBRUARY, 14)))
                .isEqualTo(lastMillisecondBefore(2024, Calendar.MARCH, 1));
        assertThat(DateHelper.getStartOfYear(at(2024, Calendar.JUNE, 14)))
                .isEqualTo(new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime());
        // The year ends one millisecond before 1 January 2025, that is 31 December 2024 at
        // 23:59:59.999.
        assertThat(DateHelper.getEndOfYear(at(2024, Calendar.JUNE, 14)))
                .isEqualTo(lastMillisecondBefore(2025, Calendar.JANUARY, 1));
    }
}
