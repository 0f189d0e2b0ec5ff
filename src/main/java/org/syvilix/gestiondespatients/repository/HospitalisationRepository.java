/*
 * Spring Data repository for Hospitalisation by Long id. It adds Criteria-based specification
 * queries to the inherited CRUD.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Hospitalisation;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface HospitalisationRepository extends JpaRepository<Hospitalisation, Long>, JpaSpecificationExecutor<Hospitalisation> {
}
