/*
 * Spring Data repository for Consultation with specification queries and derived counts by state
 * and creation date.
 */
package org.syvilix.gestiondespatients.repository;

import java.util.Date;
import java.util.List;

import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ConsultationRepository extends JpaRepository<Consultation, Long>, JpaSpecificationExecutor<Consultation> {
    /**
     * Returns every consultation linked to the given DossierMedical, or an empty list when none
     * is.
     */
    List<Consultation> findConsultationByDossierMedical(final DossierMedical dossierMedical);
    /**
     * Counts the rows whose dateCreation lies between the two bounds, both included.
     */
    long countByEtatAndDateCreationBetween(final EtatOperation etat, Date start, Date end);
    /**
     * Same inclusive range on dateCreation as the query above, with any etat counted.
     */
    long countByDateCreationBetween(Date start, Date end);
    /**
     * Counts across all dates, with no range applied.
     */
    long countByEtat(final EtatOperation etat);
}
