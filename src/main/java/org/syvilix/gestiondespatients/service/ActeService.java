/*
 * Reads, counts, saves, updates and deletes Acte records through ActeRepository, and resolves a
 * service and a staff member before listing acts for them. Each call goes straight to a
 * repository, and the class holds no state besides its three injected repositories. Lookups by id
 * return null or false when nothing matches, while the two service-scoped queries throw
 * NotFoundException instead.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.error.NotFoundException;
import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.repository.ActeRepository;
import org.syvilix.gestiondespatients.repository.PersonnelMedicalRepository;
import org.syvilix.gestiondespatients.repository.ServiceRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class ActeService {
    private final ActeRepository acteRepository;

    private final ServiceRepository serviceRepository;

    private final PersonnelMedicalRepository personnelMedicalRepository;

    public ActeService(ActeRepository acteRepository, ServiceRepository serviceRepository, PersonnelMedicalRepository personnelMedicalRepository) {
        this.acteRepository = acteRepository;
        this.serviceRepository = serviceRepository;
        this.personnelMedicalRepository = personnelMedicalRepository;
    }

    public List<Acte> getAllActes() {
        // Newest first: the sort is descending on the dateCreation property, so the entity must
        // keep a property of that name.
        return acteRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<Acte> getActesByFilters(Map<String, Object> filters) {
        // The filter map goes unchanged to the shared Utils helper, which runs the query against
        // this repository.
        return Utils.getByFilters(filters, acteRepository);
    }

    public Long count(){
        return acteRepository.count();
    }

    public Acte getActeById(Long id) {
        Optional<Acte> acteOptional = acteRepository.findById(id);
        // An unknown id yields null rather than an exception, so callers must check the result.
        return acteOptional.orElse(null);
    }

    public Acte createActe(Acte acte) {
        return acteRepository.save(acte);
    }

    public List<Acte> createActes(List<Acte> newActes) {
        return acteRepository.saveAll(newActes);
    }

    public Acte updateActe(Long id, Acte updatedActe) {
        Optional<Acte> acteOptional = acteRepository.findById(id);
        // Only the observation is copied from the incoming act, and every other field keeps its
        // stored value; an unknown id returns null and saves nothing.
        if (acteOptional.isPresent()) {
            Acte acte = acteOptional.get();
            acte.setObservation(updatedActe.getObservation());
            return acteRepository.save(acte);
        }
        return null;
    }

    /**
     * Returns true after deleting an existing act and false when the id matches nothing, with no
     * exception in either case.
     */
    public boolean deleteActe(Long id) {
        Optional<Acte> acteOptional = acteRepository.findById(id);
        if (acteOptional.isPresent()) {
            acteRepository.delete(acteOptional.get());
            return true;
        }
        return false;
    }

    public List<Acte> getActesByService(Long serviceId){
        // The service is loaded first, so an unknown id fails with NotFoundException before the
        // act query runs.
        org.syvilix.gestiondespatients.model.Service service = serviceRepository.findById(serviceId).orElseThrow(()->new NotFoundException("Service introuvable"));
        return acteRepository.findByService(service);
    }

    public List<Acte> getActesByPeriodeAndServiceAndPersonnel(Long serviceId,Long personnelId,String periode){
        org.syvilix.gestiondespatients.model.Service service = serviceRepository.findById(serviceId).orElseThrow(()->new NotFoundException("Service introuvable"));
        // Both lookups must succeed, service first, so a missing service is reported even when the
        // staff id is also unknown; the period string is passed on without parsing.
        PersonnelMedical personnelMedical = personnelMedicalRepository.findById(personnelId).orElseThrow(()->new NotFoundException("Personnel introuvable"));
        return acteRepository.findByPeriodeAndService(periode,service,personnelMedical);
    }

}
