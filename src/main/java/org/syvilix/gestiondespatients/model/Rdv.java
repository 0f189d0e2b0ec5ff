/*
 * Records an appointment as a JPA entity. The patient's name, phone and sex are held as plain text
 * rather than as a link to a Patient row, alongside the date, the hour as a separate string, and a
 * state. Each appointment points to one staff member and one service through foreign keys it owns;
 * these are the targets of the mappedBy rdv lists in PersonnelMedical and Service. Lifecycle
 * callbacks stamp the creation and update times. Neither relation is hidden from JSON, so an
 * appointment serialises with its staff member and service embedded. Their own rdv lists are
 * ignored by Jackson, which keeps serialisation from looping.
 */
package org.syvilix.gestiondespatients.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.syvilix.gestiondespatients.type.EtatOperation;

/**
 * Cette classe contient les informations relatives aux rendez-vous
 * qui sont nécessaires pour l'accomplissement de nos tâches.
 */
@Entity
@Table(name = "rdv")
public class Rdv {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Free text, not a foreign key, so an appointment can name someone who has no Patient row, and
     * renaming a patient does not change it.
     */
    @Column
    private String patient;

    @Column
    private String contact;

    @Column
    private String sexe;

    /**
     * Stored as a full timestamp, while the hour of the appointment is kept separately as text in
     * heure.
     */
    @Column
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;

    @Column
    private String heure;

    /**
     * Etat du rendez-vous pris
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "etat")
    private EtatOperation etat;

    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Plusieurs rendez-vous partagent le même professionnel
     */
    @ManyToOne
    @JoinColumn(name = "personnel_medical_id")
    private PersonnelMedical personnelMedical;

    /**
     * Plusieurs rendez-vous partagent le même service
     */
    @ManyToOne
    @JoinColumn(name = "service_id")
    private Service service;

    /**
     * Runs before the insert and replaces any dateCreation set earlier with the current time.
     */
    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    /**
     * Runs before each update, so dateModification stays null until the first one.
     */
    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    public Rdv(final Long id,
            final String patient,
            final String contact,
            final String sexe,
            final Date date,
            final String heure,
            final EtatOperation etat,
            final Date dateCreation,
            final Date dateModification,
            final PersonnelMedical personnelMedical,
            final Service service
    ) {
        this.id = id;
        this.patient = patient;
        this.contact = contact;
        this.sexe = sexe;
        this.date = date;
        this.heure = heure;
        this.etat = etat;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.personnelMedical = personnelMedical;
        this.service = service;
    }

    public Rdv() {

    }

    public Long getId() {
        return id;
    }

    public String getPatient() {
        return patient;
    }

    public String getContact() {
        return contact;
    }

    public String getSexe() {
        return sexe;
    }

    public Date getDate() {
        return date;
    }

    public String getHeure() {
        return heure;
    }

    public EtatOperation getEtat() {
        return etat;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    /**
     * When serialised, this embeds the full staff member, whose motDePasse is left out by the
     * JsonIgnoreProperties on PersonnelMedical.
     */
    public PersonnelMedical getPersonnelMedical() {
        return personnelMedical;
    }

    /**
     * Deleting this service or the staff member also deletes the appointment, because both of
     * their rdv lists cascade ALL with orphanRemoval.
     */
    public Service getService() {
        return service;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setPatient(final String patient) {
        this.patient = patient;
    }

    public void setContact(final String contact) {
        this.contact = contact;
    }

    public void setSexe(final String sexe) {
        this.sexe = sexe;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public void setHeure(final String heure) {
        this.heure = heure;
    }

    public void setEtat(final EtatOperation etat) {
        this.etat = etat;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    /**
     * Sets the owning side, which is what writes personnel_medical_id. Adding the appointment only
     * to the staff member's rdv list saves no link.
     */
    public void setPersonnelMedical(final PersonnelMedical personnelMedical) {
        this.personnelMedical = personnelMedical;
    }

    public void setService(final Service service) {
        this.service = service;
    }

}
