/*
 * Maps a patient as a JPA entity in its own "patient" table, adding to the inherited user fields
 * the patient's job and the details of a person to contact. It sits on the inverse side of four
 * relations: the medical record, the insurances, the invoices and the receipts. The foreign keys
 * for those relations live in the other entities and must be set there to be saved. Every relation
 * field and its setter carry @JsonIgnore, so JSON output never shows them and request bodies
 * cannot fill them. Deleting a patient cascades to the record, invoices and receipts, but not to
 * insurances, which follow only persist and merge.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * L'entité Patient hérite de l'entité Utilisateur et
 * contient les informations importantes relatives au patient qui seront
 * nécessaires pour l'accomplissement de nos tâches.
 */
@Entity
@Table(name = "patient")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class Patient extends Utilisateur {

    /**
     * Fonction professionnelle du patient
     */
    @Column
    private String fonction;

    /**
     * Person to contact for this patient. fonctionPersonne, lienParente, contactPersonne and
     * adressePersonne describe that same person, and all five are free text with no format check.
     */
    @Column(name = "personne_a_contacter")
    private String personneAContacter;

    @Column(name = "fonction_personne")
    private String fonctionPersonne;

    @Column(name = "lien_parente")
    private String lienParente;

    @Column(name = "contact_personne")
    private String contactPersonne;

    @Column(name = "adresse_personne")
    private String adressePersonne;

    /**
     * Chaque patient a un dossier medical
     */
    @JsonIgnore
    @OneToOne(mappedBy = "patient", orphanRemoval = true, cascade = CascadeType.ALL)
    private DossierMedical dossierMedical;

    /**
     * Plusieurs patients peuvent avoir plusieurs assurances
     */
    @JsonIgnore
    @ManyToMany(mappedBy = "patients", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    private List<Assurance> assurances = new ArrayList<>();

    /**
     * Un patient a plusieurs factures
     */
    @JsonIgnore
    @OneToMany(mappedBy = "patient", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Facture> factures = new ArrayList<>();

    /**
     * Un patient a plusieurs recus
     */
    @JsonIgnore
    @OneToMany(mappedBy = "patient", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Recu> recus = new ArrayList<>();

    /**
     * Sets every scalar field and two of the four relations. factures and recus keep the empty
     * lists from their field initialisers, and a null assurances argument leaves that field null
     * rather than empty.
     */
    public Patient(
            final Long id,
            final String username,
            final String nom,
            final String prenom,
            final String sexe,
            final Date dateDeNaissance,
            final String adresse,
            final String contact,
            final String fonction,
            final String email,
            final String motDePasse,
            final String personneAContacter,
            final String lienParente,
            final String fonctionPersonne,
            final String contactPersonne,
            final String adressePersonne,
            final Date dateCreation,
            final Date dateModification,
            final DossierMedical dossierMedical,
            final List<Assurance> assurances
    ) {
        // The superclass receives nom before username, while this constructor's parameter list
        // puts username first, so keep both orders in mind when adding or moving arguments.
        super(id, nom, username,  prenom, adresse, sexe, dateDeNaissance, contact, email, motDePasse, dateCreation, dateModification);
        this.fonction = fonction;
        this.personneAContacter = personneAContacter;
        this.fonctionPersonne = fonctionPersonne;
        this.lienParente = lienParente;
        this.contactPersonne = contactPersonne;
        this.adressePersonne = adressePersonne;
        this.dossierMedical = dossierMedical;
        this.assurances = assurances;
    }

    /**
     * JPA needs this no-argument constructor to build the entity when loading rows, and Jackson
     * uses it before filling fields from JSON; all three lists start empty.
     */
    public Patient() {
    }

    public String getFonction() {
        return fonction;
    }

    public String getPersonneAContacter() {
        return personneAContacter;
    }

    public String getFonctionPersonne() {
        return fonctionPersonne;
    }

    public String getLienParente() {
        return lienParente;
    }

    public String getContactPersonne() {
        return contactPersonne;
    }

    public String getAdressePersonne() {
        return adressePersonne;
    }

    /**
     * Stays null until a record is linked. Because the mapping is mappedBy, the record's own
     * patient field is what writes the link to the database.
     */
    public DossierMedical getDossierMedical() {
        return dossierMedical;
    }

    public List<Assurance> getAssurances() {
        return assurances;
    }

    /**
     * Returns the live list. Removing an invoice from it deletes that invoice at the next flush,
     * because of orphanRemoval.
     */
    public List<Facture> getFactures() {
        return factures;
    }

    public List<Recu> getRecus() {
        return recus;
    }

    public void setFonction(final String fonction) {
        this.fonction = fonction;
    }

    public void setPersonneAContacter(final String personneAContacter) {
        this.personneAContacter = personneAContacter;
    }

    public void setFonctionPersonne(final String fonctionPersonne) {
        this.fonctionPersonne = fonctionPersonne;
    }

    public void setLienParente(final String lienParente) {
        this.lienParente = lienParente;
    }

    public void setContactPersonne(final String contactPersonne) {
        this.contactPersonne = contactPersonne;
    }

    public void setAdressePersonne(final String adressePersonne) {
        this.adressePersonne = adressePersonne;
    }

    /**
     * Together with the field annotation, this keeps Jackson from setting the record from a
     * request body, so linking is done in code.
     */
    @JsonIgnore
    public void setDossierMedical(final DossierMedical dossierMedical) {
        this.dossierMedical = dossierMedical;
    }

    /**
     * Sets only the inverse side. The link is stored only when each Assurance's patients list also
     * holds this patient.
     */
    @JsonIgnore
    public void setAssurances(final List<Assurance> assurances) {
        this.assurances = assurances;
    }

    @JsonIgnore
    public void setFactures(final List<Facture> factures) {
        this.factures = factures;
    }

    @JsonIgnore
    public void setRecus(final List<Recu> recus) {
        this.recus = recus;
    }

}
