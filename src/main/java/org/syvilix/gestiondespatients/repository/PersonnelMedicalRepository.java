/*
 * Spring Data repository for PersonnelMedical. It adds a username lookup and a count per role.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Role;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface PersonnelMedicalRepository extends JpaRepository<PersonnelMedical, Long>, JpaSpecificationExecutor<PersonnelMedical> {
    /**
     * Returns null when no staff member has this username.
     */
    PersonnelMedical findByUsername(String username);
    /**
     * Counts staff members whose role equals the given Role entity.
     */
    long countPersonnelMedicalByRole(final Role role);
}
