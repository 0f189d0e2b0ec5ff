/*
 * Spring Data repository for Prescription by Long id. It adds Criteria-based specification queries
 * to the inherited CRUD.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Prescription;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface PrescriptionRepository extends JpaRepository<Prescription, Long>, JpaSpecificationExecutor<Prescription> {
}
