/*
 * Gives TypeSoin entities, keyed by Long ids, Spring Data CRUD and paging.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.TypeSoin;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TypeSoinRepository extends JpaRepository<TypeSoin, Long> {
}
