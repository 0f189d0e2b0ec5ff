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
     * Returns an empty list when the dossier has no consultations.
     */
    List<Consultation> findConsultationByDossierMedical(final DossierMedical dossierMedical);
    /**
     * The Date is matched by equality, so only rows whose dateCreation equals it exactly are
     * counted.
     */
    long countByEtatAndDateCreation(final EtatOperation etat, Date dateCreation);
    long countByDateCreation(Date dateCreation);
    /**
     * Counts across all dates.
     */
    long countByEtat(final EtatOperation etat);
}
