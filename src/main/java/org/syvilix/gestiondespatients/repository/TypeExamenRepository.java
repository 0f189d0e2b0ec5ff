/*
 * Spring Data repository for TypeExamen with specification queries.
 */
package org.syvilix.gestiondespatients.repository;

import java.util.List;

import org.syvilix.gestiondespatients.model.TypeExamen;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface TypeExamenRepository extends JpaRepository<TypeExamen, Long>, JpaSpecificationExecutor<TypeExamen> {
    /**
     * Exact match on the plain service string stored in TypeExamen. Returns an empty list when
     * nothing matches.
     */
    List<TypeExamen> findByService(final String service);
}
