/*
 * Plain CRUD over Antecedent records, each method delegating to AntecedentRepository with no
 * ordering and no state of its own; unknown ids give null from reads and updates and false from
 * deletes.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Antecedent;
import org.syvilix.gestiondespatients.repository.AntecedentRepository;
import org.springframework.stereotype.Service;

@Service
public class AntecedentService {
    private final AntecedentRepository antecedentRepository;

    public AntecedentService(AntecedentRepository antecedentRepository) {
        this.antecedentRepository = antecedentRepository;
    }

    public List<Antecedent> getAllAntecedents() {
        // No sort is applied here, so the order is whatever the repository returns.
        return antecedentRepository.findAll();
    }

    public Long count(){
        return antecedentRepository.count();
    }

    public Antecedent getAntecedentById(Long id) {
        Optional<Antecedent> antecedentOptional = antecedentRepository.findById(id);
        return antecedentOptional.orElse(null);
    }

    public Antecedent createAntecedent(Antecedent antecedent) {
        return antecedentRepository.save(antecedent);
    }

    public Antecedent updateAntecedent(Long id, Antecedent updatedAntecedent) {
        Optional<Antecedent> antecedentOptional = antecedentRepository.findById(id);
        if (antecedentOptional.isPresent()) {
            Antecedent antecedent = antecedentOptional.get();
            // Only the name is replaced: the stored record is loaded, changed and saved back, and
            // an unknown id returns null without saving.
            antecedent.setNom(updatedAntecedent.getNom());
            return antecedentRepository.save(antecedent);
        }
        return null;
    }

    public boolean deleteAntecedent(Long id) {
        // Gives true only when the record existed and was deleted, and false for an unknown id.
        Optional<Antecedent> antecedentOptional = antecedentRepository.findById(id);
        if (antecedentOptional.isPresent()) {
            antecedentRepository.delete(antecedentOptional.get());
            return true;
        }
        return false;
    }
}
