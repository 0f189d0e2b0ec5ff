/*
 * Fills the database with a fixed set of demo records when the Spring Boot application starts.
 * Spring builds this component with every repository injected through its constructor, then calls
 * run once startup completes, and run hands off to initDB. initDB saves the records in dependency
 * order and keeps the entity returned by each save so it can be passed to the constructors of the
 * records that point to it: roles and services go into staff, patients into medical files, files
 * into consultations, and consultations into symptoms, the exam voucher and the invoice. All
 * inserts run on each start, with no check for rows already present.
 */
package org.syvilix.gestiondespatients;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.syvilix.gestiondespatients.model.Assurance;
import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Chambre;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Examen;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.model.Role;
import org.syvilix.gestiondespatients.model.Service;
import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.model.Symptome;
import org.syvilix.gestiondespatients.model.TypeSoin;
import org.syvilix.gestiondespatients.repository.ActeRepository;
import org.syvilix.gestiondespatients.repository.AntecedentRepository;
import org.syvilix.gestiondespatients.repository.AssuranceRepository;
import org.syvilix.gestiondespatients.repository.BonExamenRepository;
import org.syvilix.gestiondespatients.repository.ChambreRepository;
import org.syvilix.gestiondespatients.repository.ConsultationRepository;
import org.syvilix.gestiondespatients.repository.DossierMedicalRepository;
import org.syvilix.gestiondespatients.repository.ExamenRepository;
import org.syvilix.gestiondespatients.repository.FactureRepository;
import org.syvilix.gestiondespatients.repository.HospitalisationRepository;
import org.syvilix.gestiondespatients.repository.PatientRepository;
import org.syvilix.gestiondespatients.repository.PersonnelMedicalRepository;
import org.syvilix.gestiondespatients.repository.RdvRepository;
import org.syvilix.gestiondespatients.repository.RecuRepository;
import org.syvilix.gestiondespatients.repository.RoleRepository;
import org.syvilix.gestiondespatients.repository.ServiceRepository;
import org.syvilix.gestiondespatients.repository.SoinRepository;
import org.syvilix.gestiondespatients.repository.SymptomeRepository;
import org.syvilix.gestiondespatients.repository.TypeSoinRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * Registering the class as a Spring bean that implements CommandLineRunner is what makes Spring
 * Boot call run after the application context has been refreshed.
 */
@Component
public class DatabaseLoader implements CommandLineRunner {

    private static final Logger LOG = LoggerFactory.getLogger(DatabaseLoader.class);
    /**
     * Each repository field is final and assigned once in the constructor, so the loader keeps no
     * other state between calls.
     */
    private final PatientRepository patients;
    private final DossierMedicalRepository dossiersMedicaux;
    private final AssuranceRepository assurances;
    private final ServiceRepository services;
    private final PersonnelMedicalRepository personnelsMedicaux;
    private final ConsultationRepository consultations;
    private final ExamenRepository examens;
    private final HospitalisationRepository hospitalisations;
    private final TypeSoinRepository typesSoins;
    private final SoinRepository soins;
    private final ActeRepository actes;
    private final FactureRepository factures;
    private final RecuRepository recus;
    private final BonExamenRepository bonExamens;
    private final RoleRepository roles;
    private final RdvRepository rdv;
    private final ChambreRepository chambres;
    private final SymptomeRepository symptomes;
    private final AntecedentRepository antecedents;

    /**
     * Spring resolves each parameter by type to the matching repository bean; the parameter order
     * differs from the field order, which does not matter because each assignment is made by name.
     */
    @Autowired
    public DatabaseLoader(
        PatientRepository patients, RoleRepository roles, AssuranceRepository assurances,ServiceRepository services,
        HospitalisationRepository hospitalisations, SoinRepository soins, ExamenRepository examens, TypeSoinRepository typesSoins, ActeRepository actes,
        FactureRepository factures, RecuRepository recus, ConsultationRepository consultations, PersonnelMedicalRepository personnelsMedicaux,
        DossierMedicalRepository dossiersMedicaux, BonExamenRepository bonExamens,AntecedentRepository antecedents, RdvRepository rdv,
        ChambreRepository chambres, SymptomeRepository symptomes
    ) {
        this.patients = patients;
        this.roles = roles;
        this.typesSoins = typesSoins;
        this.soins = soins;
        this.actes = actes;
        this.rdv = rdv;
        this.chambres = chambres;
        this.factures = factures;
        this.recus = recus;
        this.personnelsMedicaux = personnelsMedicaux;
        this.consultations = consultations;
        this.assurances = assurances;
        this.examens = examens;
        this.services = services;
        this.hospitalisations = hospitalisations;
        this.dossiersMedicaux = dossiersMedicaux;
        this.bonExamens = bonExamens;
        this.antecedents = antecedents;
        this.symptomes = symptomes;
    }

    /**
     * Nothing inside is caught, so an exception from any save leaves through run and stops the
     * inserts that follow it.
     */
    private void initDB() throws Exception {
        Date tomorowDate = new Date(); Date yesterdayDate = new Date();
        Calendar c1 = Calendar.getInstance(); Calendar c2 = Calendar.getInstance();
        c1.setTime(tomorowDate); c2.setTime(yesterdayDate);
        // Both calendars start from the current time; c1 moves two days ahead and c2 one day back,
        // so a start on the 10th at 09:00 gives yesterdayDate on the 9th at 09:00, which
        // consultation1 then uses for both of its date arguments.
        c1.add(Calendar.DATE, 2);  c2.add(Calendar.DATE, -1);
        tomorowDate = c1.getTime(); yesterdayDate = c2.getTime();

        // Définition des ROLES
        Role admin = roles.save(new Role(null, "Admin", null, null, null));
        // Roles are saved first and the returned instances kept, because each staff record below
        // takes one of these seven roles as an argument.
        Role dga = roles.save(new Role(null, "Dga", null, null, null));
        Role daf = roles.save(new Role(null, "Daf", null, null, null));
        Role medecin = roles.save(new Role(null, "Medecin", null, null, null));
        Role infirmier = roles.save(new Role(null, "Infirmier", null, null, null));
        Role caissier = roles.save(new Role(null, "Caissier", null, null, null));
        Role secretaire = roles.save(new Role(null, "Secretaire", null, null, null));
        // Définition d'un ensemble de SERVICES
        services.save(new Service(null, "Cardiologie", null, 25000.0, null, null, null, null, null, null, null, null, null));
        services.save(new Service(null, "Pédiatrie", null, 15000.0, null, null, null, null, null, null, null, null, null));
        // Only Gynécologie is kept in a variable; the doctor, the nurse, the consultations, the
        // exam voucher, the care items and the appointments below all reuse it, while the other
        // two services get no later reference.
        Service gynecologie = services.save(new Service(null, "Gynécologie", null, 20000.0, null, null, null, null, null, null, null, null, null));
        // Définition de quelques ASSURANCES pour Gabon
        assurances.save(new Assurance(null, "Axa", "AXA Gabon est une filiale du Groupe AXA, " +
            "1ère marque mondiale de l’assurance pour la 10ème année consécutive.", "axa_assurance.jpg", 3, null, null, null, null));
        // Insurers take no other seeded entity as an argument, so their place in the sequence does
        // not depend on earlier saves.
        assurances.save(new Assurance(null, "Cnamgs", "l’amélioration de l’accès aux soins de santé",
            "cnamgs_assurance.png", 4, null, null, null, null));
        assurances.save(new Assurance(null, "Sunu", "2ème compagnie Vie du marché gabonais avec " +
            "plus de 22 milliards de FCFA d’actifs gérés.", "sunu_assurance.jpg", 3, null, null, null, null));
        // Définition de quelques PERSONNELS MEDICAUX
        PersonnelMedical medecin2 = personnelsMedicaux.save(new PersonnelMedical(null, "mireille", "Dupont", "Mireille", "F",
         new GregorianCalendar(1990, Calendar.JULY, 22).getTime(), "IAI, Libreville", "070000001", "mireilledup@mail.example", "mireille1234",
         null, null, null, null, medecin, gynecologie, null, null, null));
        // GregorianCalendar months are zero-based, so passing Calendar.FEBRUARY with day 11 yields
        // 11 February 1998, where a literal 2 would have given March.
        PersonnelMedical infirmier1 = personnelsMedicaux.save(new PersonnelMedical(null, "infirmier", "Martin", "Claire", "F",
         new GregorianCalendar(1998, Calendar.FEBRUARY, 11).getTime(), "Nzeng Ayong, Libreville", "070000002", "clairemar@mail.example", "infirmier1234",
         null, null, null, null, infirmier, gynecologie, null, null, null));
        // Staff without a clinical role get null in the service slot; only the doctor and the
        // nurse are attached to Gynécologie.
        personnelsMedicaux.save(new PersonnelMedical(null, "secretaire", "Bernard", "Julie", "F",
            new GregorianCalendar(1988, Calendar.JANUARY, 8).getTime(), "Nzeng Ayong, Libreville", "070000003", "juliebern@mail.example", "secretaire1234",
            null, null, null, null, secretaire, null, null, null, null));
        personnelsMedicaux.save(new PersonnelMedical(null, "caissier", "Petit", "Paul", "M",
            new GregorianCalendar(1995, Calendar.MAY, 3).getTime(), "Delta, Akanda", "070000004", "paulpet@mail.example", "caissier1234",
            null, null, null, null, caissier, null, null, null, null));
        personnelsMedicaux.save(new PersonnelMedical(null, "dga", "Leroy", "Marc", "M",
            new GregorianCalendar(1985, Calendar.SEPTEMBER, 9).getTime(), "Okala, Akanda", "070000005", "marcler@mail.example", "dga1234",
            null, null, null, null, dga, null, null, null, null));
        personnelsMedicaux.save(new PersonnelMedical(null, "daf", "Moreau", "Nadia", "F",
            new GregorianCalendar(1980, Calendar.FEBRUARY, 2).getTime(), "Nzeng Ayong, Libreville", "070000006", "nadiamor@mail.example", "daf1234",
            null, null, null, null, daf, null, null, null, null));

        personnelsMedicaux.save(new PersonnelMedical(null, "odile", "Fournier", "Odile", "F",
            new GregorianCalendar(1992, Calendar.AUGUST, 7).getTime(), "Okala, Akanda", "070000007", "odile@mail.example", "odile1234",
            null, null, null, null, admin, null, null, null, null));
        // Définition de quelques PATIENTS
        Patient patient1 = patients.save(new Patient(null, "hugo", "Girard", "Hugo", "M",
            new GregorianCalendar(1990, Calendar.NOVEMBER, 1).getTime(), "Owendo, Libreville", "070000008", "Enseignant", "hugogir@mail.example", "hugo1234",
            "Pierre Girard", "Frère", "Agent Immobilier", "070000009", "Charbonnages, Libreville", null, null, null, null));
        // Patients must exist before the medical files below, because each DossierMedical
        // constructor receives the persisted patient.
        Patient patient2 = patients.save(new Patient(null, "emma", "Roux", "Emma", "F",
            new GregorianCalendar(1995, Calendar.DECEMBER, 21).getTime(), "Charbonnages, Libreville", "070000010", "Etudiante", "emmarou@mail.example", "emma1234",
            "Sophie Roux", "Soeur", "Pharmacienne", "070000011", "Mindoumbe, Libreville", null, null, null, null));
        //Définition des DOSSIERS MEDICAUX de certains PATIENTS
        DossierMedical dossierMedicalPatient1 = dossiersMedicaux.save(new DossierMedical(null, "A +", "AA", null, null, patient1, null, null, null, null, null));
        // Each patient gets exactly one file, and the consultations, the voucher and the care
        // items below are tied to patients only through these two instances.
        DossierMedical dossierMedicalPatient2 = dossiersMedicaux.save(new DossierMedical(null, "AB +", "AA", null, null, patient2, null, null, null, null, null));
        //Définition de quelques CONSULTATIONS
        Consultation consultation1 = consultations.save(new Consultation(null, "Paludisme", "Vomissement, maux de tête", "Owendo, Cite Octra", 10000.0,
            10000.0, EtatOperation.TERMINEE, yesterdayDate, yesterdayDate, null, null, null, gynecologie, dossierMedicalPatient1, medecin2, null));
        // Unlike consultation1, the next two consultations have empty strings in the first two
        // text slots and null in both date slots, use the EN_COURS and EN_ATTENTE states, and the
        // last one belongs to the second patient's file.
        consultations.save(new Consultation(null, "", "", "Owendo, Cite Octra", 10000.0,
            7000.0, EtatOperation.EN_COURS, null, null, null, null, null, gynecologie, dossierMedicalPatient1, medecin2, null));
        consultations.save(new Consultation(null, "", "", "Owendo, Cite Octra", 10000.0,
            5000.0, EtatOperation.EN_ATTENTE, null, null, null, null, null, gynecologie, dossierMedicalPatient2, medecin2, null));
        //Définition des SYMPTOMES de certaines CONSULTATIONS
        symptomes.save(new Symptome(null, "Purit vaginal", null, null, consultation1));
        // All three symptoms point to consultation1, so that consultation has to be saved before
        // them.
        symptomes.save(new Symptome(null, "Douleurs mammaires", null, null, consultation1));
        symptomes.save(new Symptome(null, "Pertes vaginal", null, null, consultation1));
        //Définition des EXAMENS
        Examen examen1 = examens.save(new Examen(null, "Radiographie pulmonaire", "Aucune anomalie",true, null, null, null, null, null));
        Examen examen2 = examens.save(new Examen(null, "Échographie pelvienne", "Aucune anomalie",true, null, null, null, null, null));
        Examen examen3 = examens.save(new Examen(null, "Échographie obstétricale", "",false, null, null, null, null, null));
        // Exams 1 to 7 are saved with null in the BonExamen slot, while exams 8 to 10 further down
        // receive bonExamen1.
        Examen examen4 = examens.save(new Examen(null, "IRM cardiaque", "Aucune anomalie",false, null, null, null, null, null));
        Examen examen5 = examens.save(new Examen(null, "Coloscopie", "Aucune anomalie",true, null, null, null, null, null));
        Examen examen6 = examens.save(new Examen(null, "Test de dépistage du cancer", "Négatif", true, null, null, null, null, null));
        Examen examen7 = examens.save(new Examen(null, "Test de dépistage du VIH", "Négatif", true, null, null, null, null, null));
        //Définition de quelques BONS D'EXAMEN ajoutés respectivements au examens
        BonExamen bonExamen1 = bonExamens.save(new BonExamen(null, "3", "Démangeaison", null, null, null, consultation1, null, gynecologie, dossierMedicalPatient1));
        // The voucher, which also links consultation1, Gynécologie and the first patient's file,
        // is saved before these three exams because each one takes the persisted BonExamen.
        Examen examen8 = examens.save(new Examen(null, "Abdominal", "", true, null, null, null, bonExamen1, null));
        Examen examen9 = examens.save(new Examen(null, "Périnéal", "", true, null, null, null, bonExamen1, null));
        Examen examen10 = examens.save(new Examen(null, "Pelvien", "", true, null, null, null, bonExamen1, null));
        //Définition des TYPES DE SOINS
        TypeSoin typeSoin1 = typesSoins.save(new TypeSoin(null, "Vaccination", 2000.0, null, null, null));
        // Only the first two care types are kept, because the two Soin rows below read their
        // prices: 2000.0 for Vaccination and 1000.0 for Pansement plaie.
        TypeSoin typeSoin2 = typesSoins.save(new TypeSoin(null, "Pansement plaie", 1000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Prélèvement sanguin", 1500.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Test de grossesse", 2000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Test de dépistage", 1000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Rééducation physique", 10000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Extraction de dents", 10000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Echographie", 5000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Obturation des caries", 15000.0, null, null, null));
        typesSoins.save(new TypeSoin(null, "Séances de physiothérapie", 15000.0, null, null, null));
        //Définition d'une FACTURE
        Facture facture1 = factures.save(new Facture(null, UUID.randomUUID().toString(), null, false, 0, 0.00, 13000.00, 0.00, EtatFacture.PAYEE, null, null, consultation1, null, bonExamen1, null, null, null,patient1));
        //Définition de quelques SOINS
        Soin soin1 = soins.save(new Soin(null,patient1.getNom()+" "+patient1.getPrenom(), "Aucune anomalie détectée", typeSoin1.getPrix(), null, null, facture1, typeSoin1, gynecologie, dossierMedicalPatient1, infirmier1));
        // Each Soin copies its price from its TypeSoin through getPrix() instead of repeating the
        // literal, and its label joins nom and prenom with a space, giving "Girard Hugo" for
        // patient1. Both care items point to facture1, whose number comes from UUID.randomUUID()
        // and so differs on every start, which is why the invoice must be saved first.
        Soin soin2 = soins.save(new Soin(null,patient1.getNom()+" "+patient1.getPrenom(), "Aucune anomalie détectée", typeSoin2.getPrix(), null, null, facture1, typeSoin2,gynecologie, dossierMedicalPatient1, infirmier1));
        //Définition d'un ensemble de RENDEZ-VOUS
        rdv.save(new Rdv(null,"Jean Dubois","070000012","M",new GregorianCalendar(2023,Calendar.AUGUST,9).getTime(), "14h30",EtatOperation.EN_ATTENTE,null,null, medecin2, gynecologie));
        // Appointment dates are fixed calendar dates rather than offsets from today: August 9 and
        // 10, 2023, built with the zero-based month constant, while the time of day is kept as a
        // separate string such as "14h30".
        rdv.save(new Rdv(null,"Alice Lambert","070000013","F",new GregorianCalendar(2023,Calendar.AUGUST,10).getTime(), "11h30",EtatOperation.EN_ATTENTE,null,null, medecin2, gynecologie));
        // Définition d'un esemble de CHAMBRES
        chambres.save(new Chambre(null,"A","01","Standard",2,25000.00, null));
        // Rooms take no other entity as an argument, so saving them last adds no ordering
        // constraint.
        chambres.save(new Chambre(null,"B","01","Individuelle",1,35000.00, null));
        chambres.save(new Chambre(null,"C","01","V.I.P",1,45000.00, null));
    }

    /**
     * Spring Boot calls this once after startup and passes the command-line arguments, which are
     * ignored, so each start of the application runs the full set of inserts again.
     */
    @Override
    public void run(String... strings) throws Exception {
        initDB();
    }
}
