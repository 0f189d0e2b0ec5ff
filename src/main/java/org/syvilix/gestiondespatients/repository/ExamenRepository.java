/*
 * Spring Data repository for Examen by Long id. The specification executor adds Criteria-filtered
 * lookups.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Examen;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ExamenRepository extends JpaRepository<Examen, Long>, JpaSpecificationExecutor<Examen> {
}
