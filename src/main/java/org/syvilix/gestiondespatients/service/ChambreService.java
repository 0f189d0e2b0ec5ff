/*
 * CRUD over Chambre records through ChambreRepository; listing applies no sort, reads and updates
 * give null for an unknown id, and delete gives false.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Chambre;
import org.syvilix.gestiondespatients.repository.ChambreRepository;
import org.springframework.stereotype.Service;

@Service
public class ChambreService {
    private final ChambreRepository chambreRepository;
    public ChambreService(ChambreRepository chambreRepository) {
        this.chambreRepository = chambreRepository;
    }

    public List<Chambre> getAllChambres() {
        return chambreRepository.findAll();
    }

    public Long count(){
        return chambreRepository.count();
    }

    public Chambre getChambreById(Long id) {
        Optional<Chambre> chambreOptional = chambreRepository.findById(id);
        return chambreOptional.orElse(null);
    }

    public Chambre createChambre(Chambre chambre) {
        return chambreRepository.save(chambre);
    }

    public Chambre updateChambre(Long id, Chambre updatedChambre) {
        Optional<Chambre> chambreOptional = chambreRepository.findById(id);
        if (chambreOptional.isPresent()) {
            // Name, price, number, type and bed count are all overwritten from the incoming room,
            // so a field left null there becomes null in the stored one.
            Chambre chambre = chambreOptional.get();
            chambre.setNom(updatedChambre.getNom());
            chambre.setPrix(updatedChambre.getPrix());
            chambre.setNumero(updatedChambre.getNumero());
            chambre.setType(updatedChambre.getType());
            chambre.setNbLit(updatedChambre.getNbLit());

            // Saving the loaded entity updates the existing row rather than inserting a new room.
            return chambreRepository.save(chambre);
        }
        return null;
    }

    public boolean deleteChambre(Long id) {
        Optional<Chambre> chambreOptional = chambreRepository.findById(id);
        // True only after an existing room is deleted.
        if (chambreOptional.isPresent()) {
            chambreRepository.delete(chambreOptional.get());
            return true;
        }
        return false;
    }
}
