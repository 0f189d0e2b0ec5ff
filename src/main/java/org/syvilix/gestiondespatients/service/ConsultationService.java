/*
 * Stores consultations and, on each creation, opens an unpaid Facture for it through
 * FactureService. Besides CRUD and filtered queries, it counts consultations by state and those
 * created during the current day, with the day's bounds taken from DateHelper applied to the
 * current Calendar. Unknown ids give null from reads and updates and false from deletes.
 */
package org.syvilix.gestiondespatients.service;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.repository.ConsultationRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.syvilix.gestiondespatients.utils.DateHelper;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class ConsultationService {
    private final ConsultationRepository consultationRepository;

    private final FactureService factureService;

    public ConsultationService(ConsultationRepository consultationRepository, FactureService factureService) {
        this.consultationRepository = consultationRepository;
        this.factureService = factureService;
    }

    public List<Consultation> getConsultationsByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, consultationRepository);
    }

    public List<Consultation> getAllConsultations() {
        // Newest consultations first, by descending dateCreation.
        return consultationRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation")
        );
    }

    /**
     * Both counts take the consultations created between the start and the end of today.
     */
    public long getTodayEnAttenteConsultationCount() {
        // A separate Calendar instance is taken for each bound, each at the moment of the call.
        return consultationRepository.countByEtatAndDateCreationBetween(EtatOperation.EN_ATTENTE,
                DateHelper.getStartOfDay(Calendar.getInstance()), DateHelper.getEndOfDay(Calendar.getInstance()));
    }

    public long countConsultationsByEtat(EtatOperation etat) {
        // Counts across all dates, unlike the two counters limited to today.
        return consultationRepository.countByEtat(etat);
    }

    public long getTodayConsultationCount() {
        return consultationRepository.countByDateCreationBetween(DateHelper.getStartOfDay(Calendar.getInstance()),
                DateHelper.getEndOfDay(Calendar.getInstance()));
    }

    public Long count(){
        return consultationRepository.count();
    }

    public Consultation getConsultationById(Long id) {
        Optional<Consultation> consultationOptional = consultationRepository.findById(id);
        return consultationOptional.orElse(null);
    }

    public Consultation createConsultation(Consultation consultation) {
        // The consultation is saved first so that the invoice refers to the persisted entity; the
        // saved consultation must carry a dossier medical with a patient, since the invoice reads
        // it from there.
        Consultation savedConsultation =  consultationRepository.save(consultation);
        // The invoice gets a random UUID string, the consultation's prix, the state NON_PAYEE, the
        // saved consultation, the consultation's bon examen and the dossier's patient.
        Facture facture =  new Facture(null, UUID.randomUUID().toString(), consultation.getPrix(), false, 0, 0d,0d,0d, EtatFacture.NON_PAYEE, null,null,
                savedConsultation,null,consultation.getBonExamen(),null,null,null,savedConsultation.getDossierMedical().getPatient());
        // The invoice is created but not returned; callers get only the saved consultation.
        factureService.createFacture(facture);
        return savedConsultation;
    }

    public Consultation updateConsultation(Long id, Consultation updatedConsultation) {
        Optional<Consultation> consultationOptional = consultationRepository.findById(id);
        if (consultationOptional.isPresent()) {
            Consultation consultation = consultationOptional.get();
            consultation.setEtat(updatedConsultation.getEtat());
            consultation.setLieu(updatedConsultation.getLieu());
            consultation.setDiagnostic(updatedConsultation.getDiagnostic());
            consultation.setMotif(updatedConsultation.getMotif());
            consultation.setPartPayeeParPatient(updatedConsultation.getPartPayeeParPatient());
            // Symptoms are kept when the update omits them, while etat, lieu, diagnostic, motif
            // and the share paid by the patient are copied even when null.
            if (updatedConsultation.getSymptomes() != null) {
                consultation.setSymptomes(updatedConsultation.getSymptomes());
            }
            return consultationRepository.save(consultation);
        }
        return null;
    }

    public boolean deleteConsultation(Long id) {
        Optional<Consultation> consultationOptional = consultationRepository.findById(id);
        if (consultationOptional.isPresent()) {
            consultationRepository.delete(consultationOptional.get());
            return true;
        }
        return false;
    }
}
