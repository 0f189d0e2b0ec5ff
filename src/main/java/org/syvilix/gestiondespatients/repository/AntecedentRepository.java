/*
 * Gives Antecedent entities, keyed by Long ids, Spring Data CRUD and paging.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Antecedent;
import org.springframework.data.jpa.repository.JpaRepository;

public interface AntecedentRepository extends JpaRepository<Antecedent, Long> {
}
