/*
 * Manages BonExamen records, and on creation first records one Acte per examen through
 * ActeService, then saves the bon. Each act takes the examen's name and creation date, the staff
 * member from the bon's consultation or else from the examen's hospitalisation, and the bon's
 * service. The other methods are plain repository reads, filtered queries, counts, updates and
 * deletes.
 */
package org.syvilix.gestiondespatients.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Examen;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.repository.BonExamenRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class BonExamenService {
    private final BonExamenRepository bonExamenRepository;

    private final ActeService acteService;

    public BonExamenService(BonExamenRepository bonExamenRepository, ActeService acteService) {
        this.bonExamenRepository = bonExamenRepository;
        this.acteService = acteService;
    }

    public List<BonExamen> getAllBonExamens() {
        return bonExamenRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<BonExamen> getBonExamensByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, bonExamenRepository);
    }

    public Long count(){
        return bonExamenRepository.count();
    }

    public BonExamen getBonExamenById(Long id) {
        Optional<BonExamen> bonExamenOptional = bonExamenRepository.findById(id);
        return bonExamenOptional.orElse(null);
    }

    public BonExamen createBonExamen(BonExamen bonExamen) {
        // A bon without an examens list is saved with no acts created.
        if(bonExamen.getExamens()!=null){
            List<Acte> actes = new ArrayList<>();
            for(Examen examen : bonExamen.getExamens()){
                // The staff member stays null when the bon has no consultation and the examen has
                // no hospitalisation; when both exist, the consultation wins.
                PersonnelMedical personnelMedical = null;
                // Each examen must point back to its bon, since the consultation and the service
                // are read through that link and not from the bonExamen parameter.
                if(examen.getBonExamen().getConsultation()!=null)
                    personnelMedical = examen.getBonExamen().getConsultation().getPersonnelMedical();
                else if(examen.getHospitalisation()!=null)
                    personnelMedical = examen.getHospitalisation().getPersonnelMedical();
                Acte acte = new Acte(null,examen.getNom(),examen.getDateCreation(),null,
                        personnelMedical,
                        examen.getHospitalisation(),
                        examen.getBonExamen().getService());
                actes.add(acte);
            }
            // The acts are stored in one batch through ActeService before the bon is saved; an
            // empty examens list gives an empty batch.
            acteService.createActes(actes);
        }
        return bonExamenRepository.save(bonExamen);
    }

    public BonExamen updateBonExamen(Long id, BonExamen updatedBonExamen) {
        Optional<BonExamen> bonExamenOptional = bonExamenRepository.findById(id);
        if (bonExamenOptional.isPresent()) {
            BonExamen bonExamen = bonExamenOptional.get();
            bonExamen.setSalle(updatedBonExamen.getSalle());
            bonExamen.setRenseignementClinique(updatedBonExamen.getRenseignementClinique());
            // The incoming examens list replaces the stored one as a whole, and unlike creation no
            // acts are recorded here.
            bonExamen.setExamens(updatedBonExamen.getExamens());
            return bonExamenRepository.save(bonExamen);
        }
        return null;
    }

    public boolean deleteBonExamen(Long id) {
        Optional<BonExamen> bonExamenOptional = bonExamenRepository.findById(id);
        if (bonExamenOptional.isPresent()) {
            bonExamenRepository.delete(bonExamenOptional.get());
            return true;
        }
        return false;
    }
}
