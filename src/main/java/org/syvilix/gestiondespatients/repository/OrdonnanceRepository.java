/*
 * Spring Data repository for Ordonnance by Long id. The specification executor adds
 * Criteria-filtered lookups.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Ordonnance;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface OrdonnanceRepository extends JpaRepository<Ordonnance, Long>, JpaSpecificationExecutor<Ordonnance> {
}
