/*
 * Manages medical dossiers and serves capped views of what each holds: finished consultations,
 * ordonnances, bons d'examen, antecedents and soins. Each view returns at most 10 items, taken in
 * the order the dossier's collections yield them. Every view loads the dossier by id and throws
 * NotFoundException when it is missing, while the plain CRUD reads return null and delete returns
 * false. Deleting detaches the dossier from its patient before removing it.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.syvilix.gestiondespatients.error.NotFoundException;
import org.syvilix.gestiondespatients.model.Antecedent;
import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Ordonnance;
import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.repository.DossierMedicalRepository;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class DossierMedicalService {
    private final DossierMedicalRepository dossierMedicalRepository;

    public DossierMedicalService(DossierMedicalRepository dossierMedicalRepository) {
        this.dossierMedicalRepository = dossierMedicalRepository;
    }

    public List<DossierMedical> getAllDossierMedicals() {
        // Newest dossiers first, by descending dateCreation.
        return dossierMedicalRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<DossierMedical> getDossierMedicalByFilters(Map<String, Object> filters) {
        // Filters go unchanged to the shared Utils helper together with this repository.
        return Utils.getByFilters(filters, dossierMedicalRepository);
    }

    public Long count(){
        return dossierMedicalRepository.count();
    }

    public DossierMedical getDossierMedicalById(Long id) {
        Optional<DossierMedical> dossierMedicalOptional = dossierMedicalRepository.findById(id);
        return dossierMedicalOptional.orElse(null);
    }

    public DossierMedical createDossierMedical(DossierMedical dossierMedical) {
        return dossierMedicalRepository.save(dossierMedical);
    }

    public DossierMedical updateDossierMedical(Long id, DossierMedical updatedDossierMedical) {
        Optional<DossierMedical> dossierMedicalOptional = dossierMedicalRepository.findById(id);
        if (dossierMedicalOptional.isPresent()) {
            DossierMedical dossierMedical = dossierMedicalOptional.get();
            // Electrophorese, blood group and the antecedents list are taken from the incoming
            // dossier; the antecedents list is replaced as a whole, not merged.
            dossierMedical.setElectrophorese(updatedDossierMedical.getElectrophorese());
            dossierMedical.setGroupeSanguin(updatedDossierMedical.getGroupeSanguin());
            dossierMedical.setAntecedents(updatedDossierMedical.getAntecedents());
            return dossierMedicalRepository.save(dossierMedical);
        }
        return null;
    }

    public boolean deleteDossierMedical(Long id) {
        Optional<DossierMedical> dossierMedicalOptional = dossierMedicalRepository.findById(id);
        // The loaded dossier must have a patient, since its link is cleared before the delete.
        if (dossierMedicalOptional.isPresent()) {
            // The patient cascades to its dossier, so it lets go of it first, or the delete is
            // undone on flush.
            dossierMedicalOptional.get().getPatient().setDossierMedical(null);
            // The same loaded instance, whose patient link was just cleared, is the one deleted.
            dossierMedicalRepository.delete(dossierMedicalOptional.get());
            return true;
        }
        return false;
    }


    /**
     * Loads the dossier, throwing NotFoundException for an unknown id, then filters its
     * consultations in memory; with 15 finished consultations, only the first 10 come back.
     */
    public List<Consultation> getConsultationsByDossierMedical(Long dossierMedicalId){
        DossierMedical dossierMedical = dossierMedicalRepository.findById(dossierMedicalId)
                .orElseThrow(()-> new NotFoundException("Dossier Medical introuvable"));
        // Only finished consultations are kept; one without an etat is left out.
        return dossierMedical.getConsultations()
                .stream().filter(consultation -> EtatOperation.TERMINEE.equals(consultation.getEtat()))
                .limit(10).collect(Collectors.toList());
    }

    public List<Ordonnance> getOrdonnancesByDossierMedical(Long dossierMedicalId){
        DossierMedical dossierMedical = dossierMedicalRepository.findById(dossierMedicalId)
                .orElseThrow(()-> new NotFoundException("Dossier Medical introuvable"));
        // The ordonnances of the consultations that have one, in consultation order, before the
        // cap of 10.
        List<Ordonnance> ordonnances = dossierMedical.getConsultations().stream().map(Consultation::getOrdonnance).filter(Objects::nonNull).collect(Collectors.toList());
        // The cap applies after the full list is built: for 12 consultations of which 11 have an
        // ordonnance, the first 10 of those 11 are returned.
        return ordonnances.stream().limit(10).collect(Collectors.toList());
    }

    public List<BonExamen> getBonExamensByDossierMedical(Long dossierMedicalId){
        DossierMedical dossierMedical = dossierMedicalRepository.findById(dossierMedicalId)
                .orElseThrow(()-> new NotFoundException("Dossier Medical introuvable"));
        // Bons are read from the dossier's own collection, not queried, and capped at 10 with no
        // filter.
        return dossierMedical.getBonsExamens().stream().limit(10).collect(Collectors.toList());
    }

    public List<Antecedent> getAntecedentsByDossierMedical(Long dossierMedicalId){
        DossierMedical dossierMedical = dossierMedicalRepository.findById(dossierMedicalId)
                .orElseThrow(()-> new NotFoundException("Dossier Medical introuvable"));
        // Same cap of 10, with the antecedents left unfiltered.
        return dossierMedical.getAntecedents().stream().limit(10).collect(Collectors.toList());
    }

    public List<Soin> getSoinsByDossierMedical(Long dossierMedicalId){
        DossierMedical dossierMedical = dossierMedicalRepository.findById(dossierMedicalId)
                .orElseThrow(()-> new NotFoundException("Dossier Medical introuvable"));
        // Soins are capped at 10 the same way, and an empty collection gives an empty list.
        return dossierMedical.getSoins().stream().limit(10).collect(Collectors.toList());
    }

}
