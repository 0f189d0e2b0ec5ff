/*
 * Persists a single exam with its name, result and coverage flag, tied through foreign keys to a
 * Hospitalisation, a BonExamen and a TypeExamen. JPA callbacks stamp the creation time on the
 * first insert and the modification time on each later update. The two dates have no Lombok setter
 * and are otherwise set only through the explicit setters or the full constructor.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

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

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "examen")
public class Examen {

	/**
	 * Null on new instances; the provider assigns it on persist using its default generation
	 * strategy.
	 */
	@Id
	@GeneratedValue
	@Getter
	@Setter
	private Long id;
	@Getter
	@Setter
	private String nom;
	@Getter
	@Setter
	private String resultat;
	/**
	 * Boxed Boolean, so an unset flag stays null rather than false.
	 */
	@Getter
	@Column(name = "prise_en_charge_structure")
	@Setter
	private Boolean priseEnChargeStructure;
	@Getter
	@Column(name = "date_creation")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateCreation;
	@Getter
	@Column(name = "date_modification")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateModification;
	/**
	 * JSON for an Examen leaves out its hospitalisation and bonExamen but still embeds typeExamen.
	 * A request body may still give the bonExamen.
	 */
	@JsonIgnore
	@Getter
	@ManyToOne
	@JoinColumn(name = "hospitalisation_id")
	@Setter
	private Hospitalisation hospitalisation;
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	@Getter
	@ManyToOne
	@JoinColumn(name = "bon_examen_id")
	@Setter
	private BonExamen bonExamen;
	@Getter
	@ManyToOne
	@JoinColumn(name = "type_examen_id")
	@Setter
	private TypeExamen typeExamen;

	/**
	 * Runs once, just before the first insert, and overwrites any dateCreation given to the
	 * constructor or the setter.
	 */
	@PrePersist
	protected void onCreate() {
		this.dateCreation = new Date();
	}

	/**
	 * Fires only when an already stored row is updated, so dateModification stays null after the
	 * first insert unless it is set by hand.
	 */
	@PreUpdate
	protected void onUpdate() {
		this.dateModification = new Date();
	}

	/**
	 * Sets every field as given, including both dates; on persist, onCreate still replaces
	 * dateCreation.
	 */
	public Examen(final Long id, final String nom, final String resultat, final Boolean priseEnChargeStructure, final Date dateCreation, final Date dateModification, final Hospitalisation hospitalisation, final BonExamen bonExamen, final TypeExamen typeExamen) {
		this.id = id;
		this.nom = nom;
		this.resultat = resultat;
		this.priseEnChargeStructure = priseEnChargeStructure;
		this.dateCreation = dateCreation;
		this.dateModification = dateModification;
		this.hospitalisation = hospitalisation;
		this.bonExamen = bonExamen;
		this.typeExamen = typeExamen;
	}

	public Examen() {
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}
}
