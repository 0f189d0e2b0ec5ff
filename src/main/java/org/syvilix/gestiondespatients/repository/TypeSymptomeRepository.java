/*
 * Gives TypeSymptome entities, keyed by Long ids, Spring Data CRUD and paging.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.TypeSymptome;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TypeSymptomeRepository extends JpaRepository<TypeSymptome, Long> {
}
