/*
 * Stores examens and records an Acte for each new one through ActeService before saving it. The
 * act copies the examen's name and creation date, the staff member of the bon's consultation and
 * the bon's service. The other methods read, filter, count, update and delete through
 * ExamenRepository, giving null or false for unknown ids.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.model.Examen;
import org.syvilix.gestiondespatients.repository.ExamenRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class ExamenService {
    private final ExamenRepository examenRepository;

    private final ActeService acteService;

    public ExamenService(ExamenRepository examenRepository, ActeService acteService) {
        this.examenRepository = examenRepository;
        this.acteService = acteService;
    }

    public List<Examen> getAllExamens() {
        return examenRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<Examen> getExamensByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, examenRepository);
    }

    public Long count(){
        return examenRepository.count();
    }

    public Examen getExamenById(Long id) {
        Optional<Examen> examenOptional = examenRepository.findById(id);
        return examenOptional.orElse(null);
    }

    public Examen createExamen(Examen examen) {
        // There is no fallback to a hospitalisation here: the examen must have a bon with a
        // consultation, and the slot that BonExamenService fills with the examen's hospitalisation
        // gets null.
        Acte acte = new Acte(null,examen.getNom(), examen.getDateCreation(),null,examen.getBonExamen().getConsultation().getPersonnelMedical(),
                null, examen.getBonExamen().getService());
        // The act is saved before the examen itself.
        acteService.createActe(acte);
        return examenRepository.save(examen);
    }

    public Examen updateExamen(Long id, Examen updatedExamen) {
        Optional<Examen> examenOptional = examenRepository.findById(id);
        if (examenOptional.isPresent()) {
            Examen examen = examenOptional.get();
            examen.setNom(updatedExamen.getNom());
            // Only the name and priseEnChargeStructure change; no act is added or changed on
            // update.
            examen.setPriseEnChargeStructure(updatedExamen.getPriseEnChargeStructure());

            return examenRepository.save(examen);
        }
        return null;
    }

    public boolean deleteExamen(Long id) {
        Optional<Examen> examenOptional = examenRepository.findById(id);
        if (examenOptional.isPresent()) {
            examenRepository.delete(examenOptional.get());
            return true;
        }
        return false;
    }
}
