/*
 * Spring Data repository for Facture with specification queries.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface FactureRepository extends JpaRepository<Facture, Long>, JpaSpecificationExecutor<Facture> {
    /**
     * Returns how many invoices are in the given EtatFacture, or 0 when none are.
     */
    long countByEtat(final EtatFacture etat);
}
