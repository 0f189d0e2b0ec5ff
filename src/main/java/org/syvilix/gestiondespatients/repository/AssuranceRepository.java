/*
 * Gives Assurance entities, keyed by Long ids, Spring Data CRUD and paging.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Assurance;
import org.springframework.data.jpa.repository.JpaRepository;

public interface AssuranceRepository extends JpaRepository<Assurance, Long> {
}
