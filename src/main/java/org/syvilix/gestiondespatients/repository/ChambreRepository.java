/*
 * Gives Chambre entities, keyed by Long ids, Spring Data CRUD and paging.
 */
package org.syvilix.gestiondespatients.repository;

import org.syvilix.gestiondespatients.model.Chambre;
import org.springframework.data.jpa.repository.JpaRepository;

public interface ChambreRepository extends JpaRepository<Chambre, Long> {
}
