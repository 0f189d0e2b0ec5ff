/*
 * Spring service for creating, reading, updating and deleting Service entities, all through the
 * one injected ServiceRepository. The model class is written with its full name because it shares
 * its simple name with the @Service annotation. Lookups, update and delete all start with findById
 * and then act on the Optional. An unknown id gives null, or false for delete.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.repository.ServiceRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class ServiceService {
    private final ServiceRepository serviceRepository;

    public ServiceService(ServiceRepository serviceRepository) {
        this.serviceRepository = serviceRepository;
    }

    /**
     * Sorts descending on the dateCreation property. The string must match an entity property, or
     * Spring Data rejects the query.
     */
    public List<org.syvilix.gestiondespatients.model.Service> getAllServices() {
        return serviceRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<org.syvilix.gestiondespatients.model.Service> getServicesByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, serviceRepository);
    }

    public Long count() {
        return serviceRepository.count();
    }

    /**
     * Returns null rather than an empty Optional when no row has this id, so callers must check
     * for it.
     */
    public org.syvilix.gestiondespatients.model.Service getServiceById(Long id) {
        Optional<org.syvilix.gestiondespatients.model.Service> serviceOptional = serviceRepository.findById(id);
        return serviceOptional.orElse(null);
    }

    public org.syvilix.gestiondespatients.model.Service createService(org.syvilix.gestiondespatients.model.Service service) {
        return serviceRepository.save(service);
    }

    /**
     * Copies only nom, description and prixConsultation onto the loaded entity, null values
     * included. Every other field keeps its stored value, and an unknown id returns null.
     */
    public org.syvilix.gestiondespatients.model.Service updateService(Long id,
            org.syvilix.gestiondespatients.model.Service updatedService) {
        Optional<org.syvilix.gestiondespatients.model.Service> serviceOptional = serviceRepository.findById(id);
        if (serviceOptional.isPresent()) {
            org.syvilix.gestiondespatients.model.Service service = serviceOptional.get();
            service.setNom(updatedService.getNom());
            service.setDescription(updatedService.getDescription());
            service.setPrixConsultation(updatedService.getPrixConsultation());
            return serviceRepository.save(service);
        }
        return null;
    }

    /**
     * True only when a row with this id existed and was passed to delete.
     */
    public boolean deleteService(Long id) {
        Optional<org.syvilix.gestiondespatients.model.Service> serviceOptional = serviceRepository.findById(id);
        if (serviceOptional.isPresent()) {
            serviceRepository.delete(serviceOptional.get());
            return true;
        }
        return false;
    }
}
