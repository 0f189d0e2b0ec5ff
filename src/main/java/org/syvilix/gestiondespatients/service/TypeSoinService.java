/*
 * Spring service for TypeSoin records over one TypeSoinRepository. It lists, counts, looks up by
 * id, and creates, updates and deletes. An unknown id yields null from lookup and update, and
 * false from delete.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.TypeSoin;
import org.syvilix.gestiondespatients.repository.TypeSoinRepository;
import org.springframework.stereotype.Service;

@Service
public class TypeSoinService {
    private final TypeSoinRepository typeSoinRepository;

    public TypeSoinService(TypeSoinRepository typeSoinRepository) {
        this.typeSoinRepository = typeSoinRepository;
    }

    /**
     * Unsorted, so rows come back in the repository's default order.
     */
    public List<TypeSoin> getAllTypeSoins() {
        return typeSoinRepository.findAll();
    }

    public Long count() {
        return typeSoinRepository.count();
    }

    public TypeSoin getTypeSoinById(Long id) {
        Optional<TypeSoin> typeSoinOptional = typeSoinRepository.findById(id);
        return typeSoinOptional.orElse(null);
    }

    public TypeSoin createTypeSoin(TypeSoin typeSoin) {
        return typeSoinRepository.save(typeSoin);
    }

    /**
     * Only nom is overwritten, with whatever value arrives, null included.
     */
    public TypeSoin updateTypeSoin(Long id, TypeSoin updatedTypeSoin) {
        Optional<TypeSoin> typeSoinOptional = typeSoinRepository.findById(id);
        if (typeSoinOptional.isPresent()) {
            TypeSoin typeSoin = typeSoinOptional.get();
            typeSoin.setNom(updatedTypeSoin.getNom());
            return typeSoinRepository.save(typeSoin);
        }
        return null;
    }

    /**
     * Looks the row up first, so a missing id returns false instead of reaching delete.
     */
    public boolean deleteTypeSoin(Long id) {
        Optional<TypeSoin> typeSoinOptional = typeSoinRepository.findById(id);
        if (typeSoinOptional.isPresent()) {
            typeSoinRepository.delete(typeSoinOptional.get());
            return true;
        }
        return false;
    }
}
