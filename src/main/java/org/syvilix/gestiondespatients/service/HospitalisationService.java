/*
 * Manages hospital stays and gives each new stay an unpaid invoice. createHospitalisation saves
 * the stay, then builds a Facture and passes it to FactureService.createFacture. That invoice
 * carries a random UUID reference, the room price as its amount, state NON_PAYEE, the saved stay
 * and its patient. Updates copy the stay's own fields only, and deletion removes the stay found by
 * id.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.model.Hospitalisation;
import org.syvilix.gestiondespatients.repository.HospitalisationRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class HospitalisationService {
    private final HospitalisationRepository hospitalisationRepository;

    private final FactureService factureService;

    public HospitalisationService(HospitalisationRepository hospitalisationRepository, FactureService factureService) {
        this.hospitalisationRepository = hospitalisationRepository;
        this.factureService = factureService;
    }

    public List<Hospitalisation> getAllHospitalisations() {
        // Newest stays first, ordered on the dateCreation property.
        return hospitalisationRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }
    public List<Hospitalisation> getHospitalisationsByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, hospitalisationRepository);
    }

    public Long count() {
        return hospitalisationRepository.count();
    }

    /**
     * Null when the id is unknown.
     */
    public Hospitalisation getHospitalisationById(Long id) {
        Optional<Hospitalisation> hospitalisationOptional = hospitalisationRepository.findById(id);
        return hospitalisationOptional.orElse(null);
    }

    public Hospitalisation createHospitalisation(Hospitalisation hospitalisation) {
        // Saved before the invoice is built so the invoice points at the persisted stay.
        Hospitalisation savedHospitalisation = hospitalisationRepository.save(hospitalisation);

        // Positional arguments. The amount is the incoming prixChambre, the reduction flag is
        // false, the numeric fields start at zero and the state is NON_PAYEE. Every other link is
        // null except the stay and its patient.
        Facture facture = new Facture(
                null,
                UUID.randomUUID().toString(),
                hospitalisation.getPrixChambre(),
                false,
                0,
                0.0,
                0.0,
                0.0,
                EtatFacture.NON_PAYEE,
                null,
                null,
                null,
                savedHospitalisation,
                null,
                null,
                null,
                null,
                savedHospitalisation.getPatient()
        );
        // The invoice is linked only from its own side here, and the result of createFacture is
        // not kept.
        factureService.createFacture(facture);
        return savedHospitalisation;
    }

    /**
     * The invoice made at creation is not touched, so changing prixChambre here does not change
     * that invoice's amount. A null in updatedHospitalisation clears the matching field.
     */
    public Hospitalisation updateHospitalisation(Long id, Hospitalisation updatedHospitalisation) {
        Optional<Hospitalisation> hospitalisationOptional = hospitalisationRepository.findById(id);
        if (hospitalisationOptional.isPresent()) {
            Hospitalisation hospitalisation = hospitalisationOptional.get();
            hospitalisation.setObservation(updatedHospitalisation.getObservation());
            hospitalisation.setNbJour(updatedHospitalisation.getNbJour());
            hospitalisation.setNbPassageMedecin(updatedHospitalisation.getNbPassageMedecin());
            hospitalisation.setDateEntree(updatedHospitalisation.getDateEntree());
            hospitalisation.setDateSortie(updatedHospitalisation.getDateSortie());
            hospitalisation.setNbPassageMedecinSpecialiste(updatedHospitalisation.getNbPassageMedecinSpecialiste());
            hospitalisation.setPrixChambre(updatedHospitalisation.getPrixChambre());
            hospitalisation.setPartPayee(updatedHospitalisation.getPartPayee());

            return hospitalisationRepository.save(hospitalisation);
        }
        return null;
    }

    /**
     * True when the stay existed and was deleted, false otherwise.
     */
    public boolean deleteHospitalisation(Long id) {
        Optional<Hospitalisation> hospitalisationOptional = hospitalisationRepository.findById(id);
        if (hospitalisationOptional.isPresent()) {
            hospitalisationRepository.delete(hospitalisationOptional.get());
            return true;
        }
        return false;
    }

}
