/*
 * Spring Data repository for Service by Long id. The specification executor adds Criteria-filtered
 * lookups.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Service;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ServiceRepository extends JpaRepository<Service, Long>, JpaSpecificationExecutor<Service> {
}
