/*
 * Spring Data repository for Soin by Long id. It adds Criteria-filtered specification queries.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Soin;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SoinRepository extends JpaRepository<Soin, Long>, JpaSpecificationExecutor<Soin> {
}
