package org.syvilix.gestiondespatients.repository;

import java.util.List;

import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Service;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface ActeRepository extends JpaRepository<Acte, Long>, JpaSpecificationExecutor<Acte> {
    List<Acte> findByService(final Service service);
    /**
     * A null service or personnelMedical turns that filter off. A filter value outside the listed
     * names matches no row. CURRENT_DATE comes from the database clock. Hebdomadaire needs the
     * same ISO week, Monday to Sunday, Mensuel the same year and month, and Annuel the same year.
     */
    @Query("SELECT a FROM Acte a WHERE ((:filter = 'Journalier' AND FUNCTION('date', a.dateCreation) = CURRENT_DATE) " +
            "OR (:filter = 'Hebdomadaire' AND FUNCTION('ISO_YEAR', a.dateCreation) = FUNCTION('ISO_YEAR', CURRENT_DATE) AND FUNCTION('ISO_WEEK', a.dateCreation) = FUNCTION('ISO_WEEK', CURRENT_DATE)) " +
            "OR (:filter = 'Mensuel' AND FUNCTION('YEAR', a.dateCreation) = FUNCTION('YEAR', CURRENT_DATE) AND FUNCTION('MONTH', a.dateCreation) = FUNCTION('MONTH', CURRENT_DATE)) " +
            "OR (:filter = 'Annuel' AND FUNCTION('YEAR', a.dateCreation) = FUNCTION('YEAR', CURRENT_DATE))) " +
            "AND (:service IS NULL OR a.service = :service) " +
            "AND (:personnelMedical IS NULL OR a.personnelMedical = :personnelMedical)")
    List<Acte> findByPeriodeAndService(String filter, Service service, PersonnelMedical personnelMedical);
}
