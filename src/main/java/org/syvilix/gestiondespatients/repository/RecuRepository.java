/*
 * Spring Data repository for Recu by Long id. It adds Criteria-filtered specification queries.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Recu;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RecuRepository extends JpaRepository<Recu, Long>, JpaSpecificationExecutor<Recu> {
}
