/*
 * Manages patients and their medical file. createPatient saves the patient and then asks
 * DossierMedicalService to create an empty DossierMedical tied to it, so each patient made here
 * gets a file. getDossierMedicalByPatient loads the patient's file and replaces its lists with
 * shortened ones before returning it. getPatientStatsBySexe turns rows from a grouped count into a
 * map keyed by sexe.
 */
package org.syvilix.gestiondespatients.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.error.NotFoundException;
import org.syvilix.gestiondespatients.model.Antecedent;
import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.repository.PatientRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class PatientService {
    private final PatientRepository patientRepository;

    private final DossierMedicalService dossierMedicalService;

    public PatientService(PatientRepository patientRepository, DossierMedicalService dossierMedicalService) {
        this.patientRepository = patientRepository;
        this.dossierMedicalService = dossierMedicalService;
    }

    public List<Patient> getAllPatients() {
        // Newest patients first, ordered on the dateCreation property.
        return patientRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }
    public List<Patient> getPatientsByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, patientRepository);
    }

    public Long count() {
        return patientRepository.count();
    }

    /**
     * Null when the id is unknown.
     */
    public Patient getPatientById(Long id) {
        Optional<Patient> patientOptional = patientRepository.findById(id);
        return patientOptional.orElse(null);
    }

    public Patient createPatient(Patient patient) {
        // Saved first so the new dossier refers to the persisted patient.
        Patient savedPatient = patientRepository.save(patient);

        // Every argument except the saved patient is null, so the dossier starts with no content.
        DossierMedical dossierMedical = new DossierMedical(null, null, null,
                null, null, savedPatient, null, null, null,
                null, null);
        dossierMedicalService.createDossierMedical(dossierMedical);
        return savedPatient;
    }

    /**
     * Only the listed fields are copied; the dossier and other links stay as stored. A null in
     * updatedPatient clears the matching field.
     */
    public Patient updatePatient(Long id, Patient updatedPatient) {
        Optional<Patient> patientOptional = patientRepository.findById(id);
        if (patientOptional.isPresent()) {
            Patient patient = patientOptional.get();
            patient.setNom(updatedPatient.getNom());
            patient.setPrenom(updatedPatient.getPrenom());
            patient.setAdresse(updatedPatient.getAdresse());
            patient.setFonction(updatedPatient.getFonction());
            patient.setDateDeNaissance(updatedPatient.getDateDeNaissance());
            patient.setContact(updatedPatient.getContact());
            patient.setEmail(updatedPatient.getEmail());
            patient.setSexe(updatedPatient.getSexe());
            patient.setUsername(updatedPatient.getUsername());
            patient.setPersonneAContacter(updatedPatient.getPersonneAContacter());
            patient.setLienParente(updatedPatient.getLienParente());
            patient.setFonctionPersonne(updatedPatient.getFonctionPersonne());
            patient.setContactPersonne(updatedPatient.getContactPersonne());
            patient.setAdressePersonne(updatedPatient.getAdressePersonne());

            return patientRepository.save(patient);
        }
        return null;
    }

    /**
     * True when the patient existed and was deleted, false otherwise.
     */
    public boolean deletePatient(Long id) {
        Optional<Patient> patientOptional = patientRepository.findById(id);
        if (patientOptional.isPresent()) {
            patientRepository.delete(patientOptional.get());
            return true;
        }
        return false;
    }

    public DossierMedical getDossierMedicalByPatient(Long patientId) {
        // Throws NotFoundException for an unknown id, unlike getPatientById, which returns null.
        Patient patient = patientRepository.findById(patientId).orElseThrow(() -> new NotFoundException("Patient introuvable"));
        List<Consultation> consultations = patient.getDossierMedical().getConsultations();
        List<BonExamen> bonsExamens = patient.getDossierMedical().getBonsExamens();
        List<Soin> soins = patient.getDossierMedical().getSoins();
        List<Antecedent> antecedents = patient.getDossierMedical().getAntecedents();

        // Each list is replaced by the result of Utils.getLastNItems with a limit of 10;
        // antécédents use 30 below.
        patient.getDossierMedical().setConsultations(Utils.getLastNItems(consultations, 10));
        patient.getDossierMedical().setBonsExamens(Utils.getLastNItems(bonsExamens, 10));
        patient.getDossierMedical().setSoins(Utils.getLastNItems(soins, 10));
        // setAntecedents clears the dossier's list before refilling it, so it gets a copy here.
        patient.getDossierMedical().setAntecedents(new ArrayList<>(Utils.getLastNItems(antecedents, 30)));

        return patient.getDossierMedical();
    }

    public Map<String, Long> getPatientStatsBySexe() {
        // Each row is expected to hold the sexe as a String at index 0 and its count as a Long at
        // index 1; other types fail the casts with ClassCastException.
        List<Object[]> stats = patientRepository.countBySexe();
        Map<String, Long> patientStats = new HashMap<>();

        for (Object[] stat : stats) {
            String sexe = (String) stat[0];
            Long count = (Long) stat[1];
            // If two rows carry the same sexe, the later row overwrites the earlier one.
            patientStats.put(sexe, count);
        }

        return patientStats;
    }

}
