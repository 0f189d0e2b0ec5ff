/*
 * Spring Data repository for Rdv with specification queries, a date-range count and a
 * state-and-date lookup.
 */
package org.syvilix.gestiondespatients.repository;

import java.util.Date;
import java.util.List;

import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RdvRepository extends JpaRepository<Rdv, Long>, JpaSpecificationExecutor<Rdv> {
    /**
     * Counts appointments whose date lies between the two bounds, both included.
     */
    long countByDateBetween(Date start, Date end);
   /**
    * Before is a strict comparison: appointments in the given etat dated earlier than date,
    * excluding that exact instant.
    */
   List<Rdv> findByEtatAndDateBefore(EtatOperation etat, Date date);
}
