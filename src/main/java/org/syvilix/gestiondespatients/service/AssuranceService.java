/*
 * CRUD over Assurance records through AssuranceRepository, with listings ordered newest first by
 * dateCreation; reads and updates return null and deletes return false when the id is unknown.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Assurance;
import org.syvilix.gestiondespatients.repository.AssuranceRepository;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class AssuranceService {
    private final AssuranceRepository assuranceRepository;

    public AssuranceService(AssuranceRepository assuranceRepository) {
        this.assuranceRepository = assuranceRepository;
    }

    public List<Assurance> getAllAssurances() {
        // A descending sort on dateCreation puts the most recently created assurances first.
        return assuranceRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public Long count(){
        return assuranceRepository.count();
    }

    public Assurance getAssuranceById(Long id) {
        Optional<Assurance> assuranceOptional = assuranceRepository.findById(id);
        return assuranceOptional.orElse(null);
    }

    public Assurance createAssurance(Assurance assurance) {
        return assuranceRepository.save(assurance);
    }

    public Assurance updateAssurance(Long id, Assurance updatedAssurance) {
        Optional<Assurance> assuranceOptional = assuranceRepository.findById(id);
        if (assuranceOptional.isPresent()) {
            // The four editable fields (name, image, description and taux) are overwritten as they
            // come, so a null in the incoming object becomes null in the stored one; other fields
            // keep their values.
            Assurance assurance = assuranceOptional.get();
            assurance.setNom(updatedAssurance.getNom());
            assurance.setImage(updatedAssurance.getImage());
            assurance.setDescription(updatedAssurance.getDescription());
            assurance.setTaux(updatedAssurance.getTaux());
            return assuranceRepository.save(assurance);
        }
        return null;
    }

    public boolean deleteAssurance(Long id) {
        Optional<Assurance> assuranceOptional = assuranceRepository.findById(id);
        // True after deleting an existing assurance, false when the id matches nothing.
        if (assuranceOptional.isPresent()) {
            assuranceRepository.delete(assuranceOptional.get());
            return true;
        }
        return false;
    }
}
