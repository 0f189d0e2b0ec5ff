/*
 * Describes a service as a JPA entity with a name, a description and a consultation price, plus
 * timestamps set by lifecycle callbacks. It is the inverse side of seven one-to-many relations:
 * consultations, personnels, rdv, bonsExamens, soins, actes and ordonnances. Their foreign keys
 * sit in those entities. All seven cascade every operation and remove orphans, so deleting a
 * service deletes everything attached to it. Deleting its personnels in turn reaches their own
 * soins, hospitalisations, actes, rdv and consultations. The lists are hidden from JSON, so a
 * serialised service carries only its scalar fields.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Cette classe contient les informations d'un service
 */
@Entity
@Table(name = "service")
public class Service {

    /**
     * Null on a new service until persist assigns it through the provider's default generation
     * strategy.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Nom du service
     */
    @Column(name = "nom")
    private String nom;

    /**
     * Description du service
     */
    @Column
    private String description;

    /**
     * Prix de la consultation pour un service donné
     */
    @Column(name = "prix_consultation")
    private Double prixConsultation;

    /**
     * Set by onCreate when the row is first inserted; any value given earlier is overwritten.
     */
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    /**
     * Remains null until the first update, after which onUpdate refreshes it on every update.
     */
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Un service possède plusieurs consultations
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Consultation> consultations = new ArrayList<>();

    /**
     * Un service emploie plusieurs personnels
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<PersonnelMedical> personnels = new ArrayList<>();

    /**
     * Un servive dispose de plusieurs rendez-vous
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Rdv> rdv = new ArrayList<>();

    /**
     * Un service enregistre plusieurs bons d'examen
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<BonExamen> bonsExamens = new ArrayList<>();

    /**
     * Un service possède plusieurs soins
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Soin> soins = new ArrayList<>();

    /**
     * Un service possède plusieurs actes
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Acte> actes = new ArrayList<>();

    /**
     * Un service posède plusieurs ordonnances
     */
    @JsonIgnore
    @OneToMany(mappedBy = "service", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Ordonnance> ordonnances = new ArrayList<>();

    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Copies each argument unchanged. A null list argument leaves that list null, whereas the
     * no-argument constructor keeps the empty ArrayList from the field initialiser.
     */
    public Service(
            final Long id,
            final String nom,
            final String description,
            final Double prixConsultation,
            final Date dateCreation,
            final Date dateModification,
            final List<Consultation> consultations,
            final List<PersonnelMedical> personnels,
            final List<Rdv> rdv,
            final List<BonExamen> bonsExamens,
            final List<Soin> soins,
            final List<Acte> actes,
            final List<Ordonnance> ordonnances
    ) {
        this.id = id;
        this.nom = nom;
        this.description = description;
        this.prixConsultation = prixConsultation;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.consultations = consultations;
        this.personnels = personnels;
        this.rdv = rdv;
        this.bonsExamens = bonsExamens;
        this.soins = soins;
        this.actes = actes;
        this.ordonnances = ordonnances;
    }

    /**
     * JPA needs this constructor to build instances from rows; all seven lists start empty here.
     */
    public Service() {

    }

    public Long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returned as a boxed Double that is null when never set, so callers doing arithmetic must
     * handle null before unboxing.
     */
    public Double getPrixConsultation() {
        return prixConsultation;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public List<Consultation> getConsultations() {
        return consultations;
    }

    /**
     * Returns the live list. Because of orphanRemoval, taking a staff member out of it deletes
     * that person at flush, even though PersonnelMedical's service_id column allows null.
     */
    public List<PersonnelMedical> getPersonnels() {
        return personnels;
    }

    /**
     * Appointments here are also reachable from their staff member, and both parents cascade
     * removal to the same Rdv rows.
     */
    public List<Rdv> getRdv() {
        return rdv;
    }

    public List<BonExamen> getBonsExamens() {
        return bonsExamens;
    }

    public List<Soin> getSoins() {
        return soins;
    }

    public List<Acte> getActes() {
        return actes;
    }

    public List<Ordonnance> getOrdonnances() {
        return ordonnances;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setPrixConsultation(final Double prixConsultation) {
        this.prixConsultation = prixConsultation;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setConsultations(final List<Consultation> consultations) {
        this.consultations = consultations;
    }

    /**
     * Replacing the list sets only the inverse side. Each PersonnelMedical's service field must
     * point here for service_id to be written.
     */
    @JsonIgnore
    public void setPersonnels(final List<PersonnelMedical> personnels) {
        this.personnels = personnels;
    }

    @JsonIgnore
    public void setRdv(final List<Rdv> rdv) {
        this.rdv = rdv;
    }

    @JsonIgnore
    public void setBonsExamens(final List<BonExamen> bonsExamens) {
        this.bonsExamens = bonsExamens;
    }

    @JsonIgnore
    public void setSoins(final List<Soin> soins) {
        this.soins = soins;
    }

    @JsonIgnore
    public void setActes(final List<Acte> actes) {
        this.actes = actes;
    }

    @JsonIgnore
    public void setOrdonnances(final List<Ordonnance> ordonnances) {
        this.ordonnances = ordonnances;
    }

}
