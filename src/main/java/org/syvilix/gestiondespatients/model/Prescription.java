/*
 * Stores one line of a prescription as a JPA entity: a medicine, its dose, the number of intakes
 * per day and the treatment length, all kept as free text. Each row points to its Ordonnance
 * through the ordonnance_id foreign key, which this side owns. Two lifecycle callbacks stamp the
 * creation and update times, so timestamps passed to the constructor or setters are overwritten
 * when the entity is saved.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Prescription. Cette classe contient les informations par
 * rapport à la presctiption qui sont nécessaires pour
 * l'accomplissement de nos tâches.
 */
@Entity
@Table(name = "prescription")
public class Prescription {

    /**
     * Null on a new prescription until persist, when the provider fills it using its default
     * generation strategy.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * nom du medicament
     */
    private String medicament;

    /**
     * Dose
     */
    private String dose;

    /**
     * nombre de prise par jour
     */
    @Column(name = "nb_prise_par_jour")
    private String nbPriseParJour;

    /**
     * Durée prévu du traitement
     */
    @Column(name = "duree_traitement")
    private String dureeTraitement;

    /**
     * Set by onCreate at the first insert. onUpdate does not touch it, so an update writes back
     * whatever value the entity holds at that moment.
     */
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    /**
     * Stays null until the first update, and each later update replaces it with the current time.
     */
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Chaque prescription fait partie d'une ordonnance
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "ordonnance_id")
    private Ordonnance ordonnance;

    /**
     * Runs just before the insert, so a dateCreation given to the constructor or setter is
     * replaced by the time of saving.
     */
    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Copies every argument unchanged. For a new prescription, id and both dates are normally left
     * null, because generation and the callbacks fill them.
     */
    public Prescription(final Long id,
            final String medicament,
            final String dose,
            final String nbPriseParJour,
            final String dureeTraitement,
            final Date dateCreation,
            final Date dateModification,
            final Ordonnance ordonnance
    ) {
        this.id = id;
        this.medicament = medicament;
        this.dose = dose;
        this.nbPriseParJour = nbPriseParJour;
        this.dureeTraitement = dureeTraitement;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.ordonnance = ordonnance;
    }

    public Prescription() {

    }

    public Long getId() {
        return id;
    }

    public String getMedicament() {
        return medicament;
    }

    public String getDose() {
        return dose;
    }

    public String getNbPriseParJour() {
        return nbPriseParJour;
    }

    public String getDureeTraitement() {
        return dureeTraitement;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public Ordonnance getOrdonnance() {
        return ordonnance;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMedicament(final String medicament) {
        this.medicament = medicament;
    }

    public void setDose(final String dose) {
        this.dose = dose;
    }

    public void setNbPriseParJour(final String nbPriseParJour) {
        this.nbPriseParJour = nbPriseParJour;
    }

    public void setDureeTraitement(final String dureeTraitement) {
        this.dureeTraitement = dureeTraitement;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setOrdonnance(final Ordonnance ordonnance) {
        this.ordonnance = ordonnance;
    }

}
