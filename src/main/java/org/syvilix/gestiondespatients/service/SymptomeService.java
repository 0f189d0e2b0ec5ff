/*
 * Spring service for creating, reading, updating and deleting Symptome records through one
 * SymptomeRepository. Filtered search is handed to the shared Utils.getByFilters helper. A missing
 * id gives null on read and update, and false on delete.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Symptome;
import org.syvilix.gestiondespatients.repository.SymptomeRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.stereotype.Service;

@Service
public class SymptomeService {
    private final SymptomeRepository symptomeRepository;

    public SymptomeService(SymptomeRepository symptomeRepository) {
        this.symptomeRepository = symptomeRepository;
    }

    /**
     * Returns rows in the repository's default order, since no sort is applied here.
     */
    public List<Symptome> getAllSymptomes() {
        return symptomeRepository.findAll();
    }

    public List<Symptome> getSymptomesByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, symptomeRepository);
    }

    public Long count() {
        return symptomeRepository.count();
    }

    public Symptome getSymptomeById(Long id) {
        Optional<Symptome> symptomeOptional = symptomeRepository.findById(id);
        return symptomeOptional.orElse(null);
    }

    public Symptome createSymptome(Symptome symptome) {
        return symptomeRepository.save(symptome);
    }

    /**
     * Only observation is copied from the incoming object, even when it is null. Every other field
     * keeps its stored value.
     */
    public Symptome updateSymptome(Long id, Symptome updatedSymptome) {
        Optional<Symptome> symptomeOptional = symptomeRepository.findById(id);
        if (symptomeOptional.isPresent()) {
            Symptome symptome = symptomeOptional.get();
            symptome.setObservation(updatedSymptome.getObservation());
            return symptomeRepository.save(symptome);
        }
        return null;
    }

    /**
     * True only when the id was found and its row was passed to delete.
     */
    public boolean deleteSymptome(Long id) {
        Optional<Symptome> symptomeOptional = symptomeRepository.findById(id);
        if (symptomeOptional.isPresent()) {
            symptomeRepository.delete(symptomeOptional.get());
            return true;
        }
        return false;
    }
}
