/*
 * Spring Data repository for Role by Long id. It adds Criteria-filtered specification queries.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Role;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RoleRepository extends JpaRepository<Role, Long>, JpaSpecificationExecutor<Role> {
}
