/*
 * Spring service for TypeExamen records, backed by one TypeExamenRepository. It lists, counts,
 * looks up by id or by a service string, and creates, updates and deletes. An unknown id gives
 * null from getTypeExamenById and updateTypeExamen, and false from deleteTypeExamen.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.TypeExamen;
import org.syvilix.gestiondespatients.repository.TypeExamenRepository;
import org.springframework.stereotype.Service;

@Service
public class TypeExamenService {
    private final TypeExamenRepository typeExamenRepository;

    public TypeExamenService(TypeExamenRepository typeExamenRepository) {
        this.typeExamenRepository = typeExamenRepository;
    }

    public List<TypeExamen> getAllTypeExamens() {
        return typeExamenRepository.findAll();
    }

    public Long count() {
        return typeExamenRepository.count();
    }

    public TypeExamen getTypeExamenById(Long id) {
        Optional<TypeExamen> typeExamenOptional = typeExamenRepository.findById(id);
        return typeExamenOptional.orElse(null);
    }

    /**
     * Passes the string straight to the repository's findByService query, with no null or blank
     * check here.
     */
    public List<TypeExamen> getByService(String service) {
        return typeExamenRepository.findByService(service);
    }

    /**
     * Saving an entity without an id inserts it. One that carries an existing id updates that row
     * instead.
     */
    public TypeExamen createTypeExamen(TypeExamen typeExamen) {
        return typeExamenRepository.save(typeExamen);
    }

    /**
     * Copies only nom onto the stored row, null included. All other fields stay as saved.
     */
    public TypeExamen updateTypeExamen(Long id, TypeExamen updatedTypeExamen) {
        Optional<TypeExamen> typeExamenOptional = typeExamenRepository.findById(id);
        if (typeExamenOptional.isPresent()) {
            TypeExamen typeExamen = typeExamenOptional.get();
            typeExamen.setNom(updatedTypeExamen.getNom());
            return typeExamenRepository.save(typeExamen);
        }
        return null;
    }

    public boolean deleteTypeExamen(Long id) {
        Optional<TypeExamen> typeExamenOptional = typeExamenRepository.findById(id);
        if (typeExamenOptional.isPresent()) {
            typeExamenRepository.delete(typeExamenOptional.get());
            return true;
        }
        return false;
    }
}
