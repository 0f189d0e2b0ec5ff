/*
 * Spring Data repository for Symptome by Long id. The specification executor adds
 * Criteria-filtered lookups.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Symptome;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SymptomeRepository extends JpaRepository<Symptome, Long>, JpaSpecificationExecutor<Symptome> {
}
