/*
 * Spring service for Soin records. Besides plain lookups and updates, it turns a batch of new
 * soins into one shared Facture plus one Acte per soin. createSoins runs in a fixed order: link
 * each soin to the new facture and build its acte, save the actes, set the facture's patient, save
 * the facture, then save the soins. Deletion detaches the soin from its facture before removing
 * it.
 */
package org.syvilix.gestiondespatients.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.repository.SoinRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class SoinService {
    private final SoinRepository soinRepository;
    /**
     * Used only by createSoins, to save the facture built there.
     */
    private final FactureService factureService;
    /**
     * Used only by createSoins, to save the actes built from each soin.
     */
    private final ActeService acteService;

    public SoinService(SoinRepository soinRepository, FactureService factureService, ActeService acteService) {
        this.soinRepository = soinRepository;
        this.factureService = factureService;
        this.acteService = acteService;
    }

    public List<Soin> getAllSoins() {
        return soinRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<Soin> getSoinsByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, soinRepository);
    }

    public Long count() {
        return soinRepository.count();
    }

    public Soin getSoinById(Long id) {
        Optional<Soin> soinOptional = soinRepository.findById(id);
        return soinOptional.orElse(null);
    }

    /**
     * An empty list throws at soins.get(0), after createActes has already been called with no
     * actes.
     */
    public List<Soin> createSoins(List<Soin> newSoins) {
        List<Soin> soins = new ArrayList<>();
        List<Acte> actes = new ArrayList<>();

        // Créez une facture globale pour tous les soins
        Facture facture = new Facture(null,
                UUID.randomUUID().toString(),
                0.0,
                false,
                0,
                0.0,
                0.0,
                0.0,
                EtatFacture.NON_PAYEE,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);

        // Each soin gets the same facture instance. Its acte copies the observation, creation
        // date, medical staff and service from the soin, and reads the hospitalisation back
        // through the facture just attached.
        newSoins.forEach(soin -> {
            soin.setFacture(facture);
            soins.add(soin);

            Acte acte = new Acte(null, soin.getObservation(), soin.getDateCreation(), null,
                    soin.getPersonnelMedical(),
                    soin.getFacture().getHospitalisation(), soin.getService());

            actes.add(acte);
        });

        acteService.createActes(actes);

        // Only the first soin's dossier medical sets the facture's patient. The other soins'
        // patients are never compared with it.
        facture.setPatient(soins.get(0).getDossierMedical().getPatient());

        // Runs after createActes and before saveAll, so the facture has already gone through
        // createFacture when the soins that refer to it are written.
        factureService.createFacture(facture);

        // Sauvegardez tous les soins
        return soinRepository.saveAll(soins);
    }

    /**
     * Overwrites every listed field, including patient, even when the new value is null. The
     * soin keeps its facture. Returns null when the id is unknown.
     */
    public Soin updateSoin(Long id, Soin updatedSoin) {
        Optional<Soin> soinOptional = soinRepository.findById(id);
        if (soinOptional.isPresent()) {
            Soin soin = soinOptional.get();
            soin.setObservation(updatedSoin.getObservation());
            soin.setPartPayee(updatedSoin.getPartPayee());
            soin.setTypeSoin(updatedSoin.getTypeSoin());
            soin.setService(updatedSoin.getService());
            soin.setPatient(updatedSoin.getPatient());
            return soinRepository.save(soin);
        }
        return null;
    }

    /**
     * Returns false, and changes nothing, when the id is unknown.
     */
    public boolean deleteSoin(Long id) {
        Optional<Soin> soinOptional = soinRepository.findById(id);
        if (soinOptional.isPresent()) {
            // The facture cascades to its soins, so it lets go of this one first, or the delete
            // is undone on flush.
            if (soinOptional.get().getFacture() != null) {
                soinOptional.get().getFacture().getSoins().remove(soinOptional.get());
            }
            soinRepository.delete(soinOptional.get());
            return true;
        }
        return false;
    }
}
