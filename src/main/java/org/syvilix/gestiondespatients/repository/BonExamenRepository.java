/*
 * Spring Data repository for BonExamen by Long id. The specification executor adds queries
 * filtered by Criteria predicates.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.BonExamen;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BonExamenRepository extends JpaRepository<BonExamen, Long>, JpaSpecificationExecutor<BonExamen> {
}
