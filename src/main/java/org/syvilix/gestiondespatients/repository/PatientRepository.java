/*
 * Spring Data repository for Patient. It adds a username lookup and a count grouped by sexe, from
 * which two default methods pick single sexes.
 */
package org.syvilix.gestiondespatients.repository;

import java.util.List;

import org.syvilix.gestiondespatients.model.Patient;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface PatientRepository extends JpaRepository<Patient, Long>, JpaSpecificationExecutor<Patient> {

    /**
     * Spring Data returns null when no patient has this username.
     */
    public Patient findByUsername(final String username);
    /**
     * Returns one row per distinct sexe value: the value at index 0 and its Long count at index 1.
     */
    @Query("SELECT p.sexe, COUNT(p) FROM Patient p GROUP BY p.sexe")
    List<Object[]> countBySexe();

    /**
     * GROUP BY gives at most one row whose sexe equals "F", so the sum is that row's count, or 0
     * when no such row exists.
     */
    default long countFemmes() {
        return countBySexe().stream()
                .filter(obj -> obj[0].equals("F")) // Filtrer uniquement les femmes
                .mapToLong(obj -> (Long) obj[1]) // Compter les femmes
                .sum();
    }





    /**
     * Same as countFemmes but keeps the row whose sexe equals "H".
     */
    default long countHommes() {
        return countBySexe().stream()
                .filter(obj -> obj[0].equals("H")) // Filtrer uniquement les hommes
                .mapToLong(obj -> (Long) obj[1]) // Compter les hommes
                .sum();
    }
}
