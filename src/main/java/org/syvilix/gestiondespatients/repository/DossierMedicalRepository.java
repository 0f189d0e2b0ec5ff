/*
 * Spring Data repository for DossierMedical by Long id. It adds Criteria-based specification
 * queries to the inherited CRUD.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.DossierMedical;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DossierMedicalRepository extends JpaRepository<DossierMedical, Long>, JpaSpecificationExecutor<DossierMedical> {
}
